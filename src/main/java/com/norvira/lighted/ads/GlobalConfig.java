/*
 * Reads the AdMost app id from ConfigPrefs, passing "" as the default.
 */
package com.norvira.lighted.ads;

import android.content.Context;

public class GlobalConfig {
    public static String getAdMostAppId(Context context) {
        return (String) ConfigPrefs.get(context, "adMostAppId", "");
    }
}
