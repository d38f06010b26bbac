/*
 * Sends debug-level messages to Android's log under the given tag.
 */
package com.norvira.lighted.ads;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
