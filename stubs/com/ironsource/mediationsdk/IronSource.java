// Stand-in for the IronSource SDK (not served here): only the members the app calls. It keeps one
// interstitial slot, as the SDK does, and reports ready, shown and closed on the main looper; a load before
// init fails (code 508, init not done). Nothing calls out.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static boolean resumed;
    private static boolean interstitialReady;
    private static InterstitialListener listener;

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        final InterstitialListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null) {
                    target.onInterstitialAdLoadFailed(new IronSourceError(508, "init not done"));
                    return;
                }
                interstitialReady = true;
                target.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        final InterstitialListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closed follows show at once here, whereas IronSource reports closed only when
                // the user dismisses the ad.
                target.onInterstitialAdShowSucceeded();
                target.onInterstitialAdClosed();
            }
        });
    }
}
