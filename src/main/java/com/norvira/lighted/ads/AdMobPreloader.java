/*
 * Schedules and runs preload rounds through DelayedPreloader; each round asks the AdMob pool to
 * load ads for the given activity.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * Preload trigger of the AdMob native pool (AdMobAdPool), network "ass".
 */
public class AdMobPreloader extends DelayedPreloader {
    public static final AdMobPreloader instance = new AdMobPreloader();

    public static AdMobPreloader getInstance() {
        return instance;
    }

    @Override
    public void preload(Activity activity) {
        AdMobAdPool.instance().tryLoadAds(activity);
    }
}
