package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Started by the Application on a worker thread: parses the ad settings' JSON parts ("ass",
 * "steAll", "steUaw") ahead of their first use.
 */
public class BackgroundInitializer {
    /**
     * Touches the three config holders in turn, so each does its parsing now instead of on first
     * use.
     */
    public static void init(Context context) {
        RemoteConfig.getInstance(context);
        IronSourceConfig.getInstance(context);
        ConfigCache.load(context);
    }
}
