/*
 * Preloads both MoPub pools from one activity: the main pool through its own preload, then the
 * backup pool through requestAd, which does nothing while a backup batch is running.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * Preload trigger of the MoPub pools (MoPubAdPool, MoPubBackupAdPool), network "monCas".
 */
public class MoPubPreloader extends DelayedPreloader {
    public static final MoPubPreloader instance = new MoPubPreloader();

    public static MoPubPreloader getInstance() {
        return instance;
    }

    @Override
    public void preload(Activity activity) {
        MoPubAdPool.getInstance().preload(activity);
        MoPubBackupAdPool.getInstance().requestAd(activity);
    }
}
