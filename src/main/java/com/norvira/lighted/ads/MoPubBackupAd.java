/*
 * Wraps one MoPub interstitial for a single ad unit id. load() creates a new interstitial,
 * replacing any earlier one, and installs a listener. Each SDK event updates the shared pool and
 * is passed to the optional callback, which must be set before load() to hear the outcome.
 * loadedTime is stamped on the loaded event, and both isValid and the pool's expiry sweep read it.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one MoPub interstitial for MoPubBackupAdPool, network "monCas": a loaded ad joins
 * MoPubBackupAdPool's queue, a shown one leaves it, and a dismissed one starts the next request.
 */
public class MoPubBackupAd extends Ad {
    public final Activity activity;
    public final String adUnitId;
    public AdLoadCallback callback;
    public MoPubInterstitial interstitial;
    public long loadedTime;

    public MoPubBackupAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                loadedTime = System.currentTimeMillis();
                MoPubBackupAdPool.getInstance().queueAd(MoPubBackupAd.this);
                if (callback != null) {
                    callback.onAdLoaded(MoPubBackupAd.this);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                // A failed load never reaches the pool; only the callback hears the SDK's integer
                // error code.
                if (callback != null) {
                    callback.onAdFailedToLoad(errorCode.getIntCode());
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                MoPubBackupAdPool.getInstance().removeAd(MoPubBackupAd.this);
                if (callback != null) {
                    callback.onAdImpression();
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                if (callback != null) {
                    callback.onAdClosed();
                }
                // The callback is cleared before the refill, so events fired after dismissal no
                // longer reach the old caller. requestAd then loads the ids that have no pending
                // ad, or returns at once while a batch is running.
                callback = null;
                MoPubBackupAdPool.getInstance().requestAd(activity);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }
        });
        interstitial.load();
    }

    /**
     * Loaded under 55 minutes ago.
     */
    public boolean isValid() {
        // Before load(), interstitial is null. Between load() and the loaded event, loadedTime is
        // still 0, so the age is huge and the ad is invalid. Example: an ad loaded at t is valid
        // at t+54 min and invalid from t+55 min.
        return interstitial != null && System.currentTimeMillis() - loadedTime < TimeUnit.MINUTES.toMillis(55);
    }

    /**
     * Without a ready ad the callback hears onAdClosed at once.
     */
    @Override
    public void show() {
        if (isValid() && interstitial.isReady()) {
            interstitial.show();
        } else if (callback != null) {
            callback.onAdClosed();
        }
    }
}
