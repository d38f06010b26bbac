/*
 * Triggers preload rounds for the AdMost pool. group keeps the delay of the last scheduled round,
 * and counter counts each round that actually runs, before the work goes to AdMostAdPool.preload.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Preload trigger of the AdMost pool (AdMostAdPool), network "fre". The counter counts the preload
 * rounds run; the group is the delay, in seconds, of the last scheduled round. Both are logged
 * with AdMost clicks and shows.
 */
public class AdMostPreloader extends DelayedPreloader {
    public static final AdMostPreloader instance = new AdMostPreloader();
    public int group;
    public int counter;

    public static AdMostPreloader getInstance() {
        return instance;
    }

    @Override
    public void load(Context context, int delaySeconds) {
        // Set before super.load, so group shows this schedule even before the round runs; e.g.
        // load(ctx, 30) makes group 30.
        group = delaySeconds;
        super.load(context, delaySeconds);
    }

    @Override
    public void preload(Activity activity) {
        // Counts rounds run, not rounds scheduled, and is raised before the pool checks the
        // network.
        counter++;
        AdMostAdPool.getInstance().preload(activity);
    }

    public int getGroup() {
        return group;
    }

    public int getCounter() {
        return counter;
    }
}
