// Stand-in for Google Mobile Ads' native ad (not served here): placeholder assets, and the ad listener it
// reports its impression and clicks to once a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String adUnitId;
    final AdListener listener;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        // Fixed text here, whereas the SDK returns the advertiser's headline and call to action.
        return "Ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        // Nothing is held outside this object.
    }
}
