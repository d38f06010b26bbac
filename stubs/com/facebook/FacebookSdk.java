// Stand-in for the Facebook SDK (not served here): only the members the app calls. It keeps the
// application id and the initialized state in memory and calls out to nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static boolean initialized;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
