package com.norvira.lighted.ads;

import android.app.Activity;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one Tapdaq interstitial placement for TapdaqAdPool, network "bar": a loaded ad joins
 * TapdaqAdPool's pool, a shown one leaves it, and a closed one starts the next refill.
 */
public class AdEntry extends Ad {
    public final Activity activity;
    public final String id;
    public AdLoadCallback callback;
    public long loadedTime;

    public final TMAdListener adListener = new TMAdListener() {
        @Override
        public void didLoad() {
            loadedTime = System.currentTimeMillis();
            TapdaqAdPool.obtain().addAd(AdEntry.this);
            if (callback != null) {
                callback.onAdLoaded(AdEntry.this);
            }
        }

        @Override
        public void didFailToLoad(TMAdError error) {
            if (callback != null) {
                callback.onAdFailedToLoad(error.getErrorCode());
            }
        }

        @Override
        public void didDisplay() {
            TapdaqAdPool.obtain().discardAd(AdEntry.this);
            if (callback != null) {
                callback.onAdImpression();
            }
        }

        @Override
        public void didClose() {
            if (callback != null) {
                callback.onAdClosed();
            }
            callback = null;
            TapdaqAdPool.obtain().requestAds(activity);
        }

        @Override
        public void didClick() {
            if (callback != null) {
                callback.onAdClicked();
            }
        }
    };

    public AdEntry(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        Tapdaq.getInstance().loadInterstitial(activity, id, adListener);
    }

    /**
     * Loaded under 55 minutes ago and still ready in Tapdaq.
     */
    public boolean isValid() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime < TimeUnit.MINUTES.toMillis(55)
                && Tapdaq.getInstance().isInterstitialReady(activity, id);
    }

    /**
     * Without a valid ad the callback hears onAdClosed at once.
     */
    @Override
    public void show() {
        if (isValid()) {
            Tapdaq.getInstance().showInterstitial(activity, id, adListener);
        } else if (callback != null) {
            callback.onAdClosed();
        }
    }
}
