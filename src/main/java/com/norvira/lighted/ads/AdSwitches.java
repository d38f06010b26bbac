/*
 * Reads two boolean switches from ConfigPrefs, each with false passed as the default.
 */
package com.norvira.lighted.ads;

import android.content.Context;

public class AdSwitches {
    /**
     * Whether AdTouchHelper hooks the clicks in Audience Network's ad activity.
     */
    public static boolean isClickHookEnabled(Context context) {
        // The cast expects a Boolean to be stored under the key; false is the default handed to
        // ConfigPrefs.
        return (Boolean) ConfigPrefs.get(context, "clickHook", false);
    }

    /**
     * Whether AdTouchHelper hit-tests touches against the AdChoices view.
     */
    public static boolean isTouchCheckEnabled(Context context) {
        return (Boolean) ConfigPrefs.get(context, "touchCheck", false);
    }
}
