/*
 * Keeps AdMost interstitials in the shared AdPool queue, keyed by placement id. A loaded helper is
 * queued at most once, and a shown one is taken out. A dismissal runs preload again, so any id
 * that no longer has a queued ad gets a new load.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The AdMost interstitial pool, network "fre": InterstitialAdHelper adds itself when ready and
 * leaves when shown; a dismissed ad starts the next preload.
 */
public class AdMostAdPool extends AdPool<InterstitialAdHelper> {
    public static final AdMostAdPool instance = new AdMostAdPool();
    public int adType;

    public static AdMostAdPool getInstance() {
        return instance;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void onAdLoaded(InterstitialAdHelper ad) {
        addAdSafely(ad);
    }

    public void onAdShown(InterstitialAdHelper ad) {
        removeAd(ad);
    }

    public void onAdDismissed(Activity activity) {
        preload(activity);
    }

    @Override
    public List<String> getIds(Context context) {
        // The zone ids come from the "adMostZones" config list; AdPool.preload starts one load for
        // each id that has no queued ad.
        return ConfigPrefs.getList(context, "adMostZones");
    }

    @Override
    public String getId(InterstitialAdHelper ad) {
        return ad.placementId;
    }

    @Override
    public boolean isFresh(InterstitialAdHelper ad) {
        return ad.isAdFresh();
    }

    @Override
    public void startLoad(Activity activity, String id) {
        // Only starts a load; the ad enters the queue when onAdLoaded is called with it.
        new InterstitialAdHelper(activity, id).load();
    }
}
