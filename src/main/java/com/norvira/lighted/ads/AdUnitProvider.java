/*
 * Reads the MoPub unit ids from the "moPubUnits" config list and picks the first one for
 * initialization.
 */
package com.norvira.lighted.ads;

import android.content.Context;

import java.util.List;

public class AdUnitProvider {
    /**
     * The MoPub ad unit ids the MoPub pools (MoPubAdPool, MoPubBackupAdPool) load.
     */
    public static List<String> getAdUnitIds(Context context) {
        return ConfigPrefs.getList(context, "moPubUnits");
    }

    /**
     * The unit id MoPub is initialized with: the first configured one, or "".
     */
    public static String getAdUnitId(Context context) {
        List<String> ids = getAdUnitIds(context);
        // An empty list returns an empty id instead of throwing on get(0).
        return ids.isEmpty() ? "" : ids.get(0);
    }
}
