// Stand-in for Unity Ads (not served here): init reports completion; nothing calls out.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    private static boolean initialized;

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Completes at once on the calling thread, whereas Unity Ads reports completion later,
     * asynchronously.
     */
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
