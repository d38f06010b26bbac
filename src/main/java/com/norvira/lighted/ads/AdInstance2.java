package com.norvira.lighted.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one MoPub interstitial for AdManager6, network "monCas": a loaded ad joins AdManager6's
 * queue, a shown one leaves it, and a dismissed one starts the next request.
 */
public class AdInstance2 extends Ad {
    public final Activity activity;
    public final String adUnitId;
    public AdLoadCallback callback;
    public MoPubInterstitial interstitial;
    public long loadedTime;

    public AdInstance2(Activity activity, String adUnitId) {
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
                AdManager6.getInstance().queueAd(AdInstance2.this);
                if (callback != null) {
                    callback.onAdLoaded(AdInstance2.this);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                if (callback != null) {
                    callback.onAdFailedToLoad(errorCode.getIntCode());
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                AdManager6.getInstance().removeAd(AdInstance2.this);
                if (callback != null) {
                    callback.onAdImpression();
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                if (callback != null) {
                    callback.onAdClosed();
                }
                callback = null;
                AdManager6.getInstance().requestAd(activity);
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
