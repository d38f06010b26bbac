package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * Preload trigger of the AdMob native pool (AdMobAdPool), network "ass".
 */
public class VisibilityManager extends DelayedPreloader {
    public static final VisibilityManager instance = new VisibilityManager();

    public static VisibilityManager getInstance() {
        return instance;
    }

    @Override
    public void preload(Activity activity) {
        AdMobAdPool.instance().tryLoadAds(activity);
    }
}
