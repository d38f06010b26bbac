/*
 * Reads the Tapdaq app id and client key from ConfigPrefs, each with an empty default.
 */
package com.norvira.lighted.ads;

import android.content.Context;

public class AppUtils {
    public static String getTapdaqAppId(Context context) {
        return (String) ConfigPrefs.get(context, "tapdaqAppId", "");
    }

    public static String getTapdaqClientKey(Context context) {
        return (String) ConfigPrefs.get(context, "tapdaqClientKey", "");
    }
}
