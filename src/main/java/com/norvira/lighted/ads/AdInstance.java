package com.norvira.lighted.ads;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.concurrent.TimeUnit;

/**
 * Wraps the IronSource interstitial for IronSourceAdPool, network "steAll": a loaded ad joins
 * IronSourceAdPool's queue, a shown one leaves it, and a closed one starts the next preload.
 */
public class AdInstance extends Ad {
    public final Activity activity;
    public AdLoadCallback listener;
    public long loadedTime;

    public final InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            loadedTime = System.currentTimeMillis();
            IronSourceAdPool.getInstance().register(AdInstance.this);
            if (listener != null) {
                listener.onAdLoaded(AdInstance.this);
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            if (listener != null) {
                listener.onAdFailedToLoad(error.getErrorCode());
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            IronSourceAdPool.getInstance().removeLoader(AdInstance.this);
            if (listener != null) {
                listener.onAdImpression();
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
            listener = null;
            IronSourceAdPool.getInstance().preload(activity);
        }

        @Override
        public void onInterstitialAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    public AdInstance(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        IronSource.setInterstitialListener(interstitialListener);
        IronSource.loadInterstitial();
    }

    /**
     * Loaded under 55 minutes ago, and IronSource's one interstitial slot still holds an ad.
     */
    public boolean isReady() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime < TimeUnit.MINUTES.toMillis(55)
                && IronSource.isInterstitialReady();
    }

    /**
     * Without a ready ad the listener hears onAdClosed at once.
     */
    @Override
    public void show() {
        if (isReady()) {
            IronSource.setInterstitialListener(interstitialListener);
            IronSource.showInterstitial();
        } else if (listener != null) {
            listener.onAdClosed();
        }
    }
}
