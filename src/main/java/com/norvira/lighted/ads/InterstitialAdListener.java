/*
 * Callback pair for InterstitialAdController.loadAd: one of the two is called per load when a
 * listener is set.
 */
package com.norvira.lighted.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onAdFailed();
}
