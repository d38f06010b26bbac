package com.norvira.lighted.ads;

import android.app.Activity;

/**
 * The MoPub interstitial wrapper under the name AdLoader3 queues it by.
 */
public class AdRequest2 extends InterstitialAdHandler {
    public AdRequest2(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
