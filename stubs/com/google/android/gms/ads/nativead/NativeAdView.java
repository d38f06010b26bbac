// Stand-in for Google Mobile Ads' native ad view (not served here): showing an ad reports its impression,
// and a click on the call-to-action view reports a click, to the ad's listener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd != null && nativeAd.listener != null) {
                    nativeAd.listener.onAdClicked();
                }
            }
        });
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        // The impression fires on assignment here, whereas the SDK records it only once the ad is
        // actually displayed.
        if (ad != null && ad.listener != null) {
            ad.listener.onAdImpression();
        }
    }
}
