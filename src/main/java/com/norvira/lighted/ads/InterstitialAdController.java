/*
 * Picks an interstitial for a screen from the networks NetworkConfig lists, mapping each short key
 * to its pool. loadAd polls each key in list order and stops at the first non-null ad. If every
 * key comes up empty, it asks each listed network to preload and then reports failure.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

import java.util.List;

/**
 * Hands a screen a ready ad: the enabled networks' pools are polled in the configured order and
 * the first ready ad goes to onAdLoaded. With none ready the listener hears onAdFailed and every
 * enabled pool preloads for the next time.
 */
public class InterstitialAdController {
    public final Activity activity;
    public InterstitialAdListener listener;

    public InterstitialAdController(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        List<String> networks = NetworkConfig.getNetworks(activity);
        // Unknown keys poll null and are passed over; a key listed twice is polled twice.
        for (String network : networks) {
            Ad ad = pollAd(network);
            if (ad != null) {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                // Returns whether or not a listener is set, so preloading only happens when no
                // network had an ad.
                return;
            }
        }
        for (String network : networks) {
            preload(network);
        }
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public Ad pollAd(String network) {
        switch (network) {
            case "ass":
                return AdMobAdPool.instance().pollAd(activity);
            case "fre":
                return AdMostAdPool.getInstance().pollAd(activity);
            case "monCas":
                // Falls back to the backup pool, so this key yields null only when both pools are
                // empty.
                Ad ad = MoPubAdPool.getInstance().pollAd(activity);
                return ad != null ? ad : MoPubBackupAdPool.getInstance().getNextAd(activity);
            case "deaFil":
                return AppLovinAdPool.getInstance().pollAd(activity);
            case "steAll":
                return AdActivityManager.getInstance().pollAd(activity);
            case "bar":
                return TapdaqAdPool.obtain().pollAd(activity);
            default:
                return null;
        }
    }

    public void preload(String network) {
        // Unknown keys do nothing. For "deaFil" the pool preloads itself, while the other keys go
        // through a separate preloader.
        switch (network) {
            case "ass":
                AdMobPreloader.getInstance().preload(activity);
                break;
            case "fre":
                AdMostPreloader.getInstance().preload(activity);
                break;
            case "monCas":
                MoPubPreloader.getInstance().preload(activity);
                break;
            case "deaFil":
                AppLovinAdPool.getInstance().preload(activity);
                break;
            case "steAll":
                AdActivityManager.getInstance().preload(activity);
                break;
            case "bar":
                TapdaqPreloader.getInstance().preload(activity);
                break;
        }
    }
}
