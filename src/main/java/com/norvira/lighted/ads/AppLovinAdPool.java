/*
 * Keeps AppLovin MAX interstitials in the AdPool queue, keyed by ad unit id, with readiness as the
 * freshness test. checkAndLoad and scheduleLoad only forward to the inherited preload and delayed
 * load.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The AppLovin MAX interstitial pool, network "deaFil": InterstitialAdManager adds itself when
 * loaded and leaves when displayed; a hidden ad starts the next preload.
 */
public class AppLovinAdPool extends AdPool<InterstitialAdManager> {
    public static final AppLovinAdPool instance = new AppLovinAdPool();

    public static AppLovinAdPool getInstance() {
        return instance;
    }

    public void onAdClosed(InterstitialAdManager ad) {
        // Once removed, the ad is no longer seen by pollAd or isQueued, so the next preload loads
        // that unit again.
        removeAd(ad);
    }

    public void checkAndLoad(Activity activity) {
        preload(activity);
    }

    public void scheduleLoad(Context context, int delaySeconds) {
        load(context, delaySeconds);
    }

    @Override
    public List<String> getIds(Context context) {
        return ConfigPrefs.getList(context, "maxUnits");
    }

    @Override
    public String getId(InterstitialAdManager ad) {
        return ad.adUnitId;
    }

    @Override
    public boolean isFresh(InterstitialAdManager ad) {
        // An ad that stops being ready is dropped by pollAd and by the pruning step in preload.
        return ad.isAdReady();
    }

    @Override
    public void startLoad(Activity activity, String id) {
        new InterstitialAdManager(activity, id).loadAd();
    }
}
