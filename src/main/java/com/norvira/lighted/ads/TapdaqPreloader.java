/*
 * Holds the single preloader whose preload step asks the shared TapdaqAdPool to refill. loadNow
 * runs DelayedPreloader's load with a second argument of 0.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * Preload trigger of the Tapdaq pool (TapdaqAdPool), network "bar": started with the screen's
 * activity once Tapdaq has initialized.
 */
public class TapdaqPreloader extends DelayedPreloader {
    public static final TapdaqPreloader instance = new TapdaqPreloader();

    public static TapdaqPreloader getInstance() {
        return instance;
    }

    public void loadNow(Activity activity) {
        load(activity, 0);
    }

    @Override
    public void preload(Activity activity) {
        TapdaqAdPool.obtain().requestAds(activity);
    }
}
