package com.norvira.lighted.ads;

import android.util.Log;

/**
 * Logger for the scheduling classes. Tags share one prefix and are cut to the 23 characters
 * that android.util.Log accepts.
 */
public class WorkLogger {

    public static final String TAG_PREFIX = "WM-";
    public static final WorkLogger INSTANCE = new WorkLogger();

    public static String tagWithPrefix(String tag) {
        String prefixed = TAG_PREFIX + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
