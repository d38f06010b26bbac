package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * Preload trigger of the MoPub pools (MoPubAdPool, MoPubBackupAdPool), network "monCas".
 */
public class OverlayManager extends DelayedPreloader {
    public static final OverlayManager instance = new OverlayManager();

    public static OverlayManager getInstance() {
        return instance;
    }

    @Override
    public void preload(Activity activity) {
        MoPubAdPool.getInstance().preload(activity);
        MoPubBackupAdPool.getInstance().requestAd(activity);
    }
}
