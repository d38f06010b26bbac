package com.norvira.lighted.ads;

/**
 * Events of one ad load. Failure codes from the pools: -1 offline, -2 no ids, -3 the ids hold the
 * "fauOpeOqe" marker, -4 an exception; other codes come from the network.
 */
public interface AdLoadCallback {
    void onAdLoaded(Ad ad);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();
}
