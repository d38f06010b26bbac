/*
 * Runs at app start: it seeds ConfigPrefs with the shipped settings, then starts EventLogger's
 * loggers.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Started by the Application: puts the shipped ad settings in place (ConfigPrefs) and opens the
 * event loggers.
 */
public class ThirdPartyInitializer {
    public static void init(Context context) {
        ConfigPrefs.seed(context);
        EventLogger.initLoggers(context);
    }
}
