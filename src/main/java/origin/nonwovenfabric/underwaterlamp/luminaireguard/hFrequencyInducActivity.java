package origin.nonwovenfabric.underwaterlamp.luminaireguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.norvira.lighted.ads.AdTouchHelper;
import com.norvira.lighted.ads.NativeAdLoader;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

/**
 * Shows one loaded native ad full screen. A touch on the AdChoices view is kept from the ad
 * (AdTouchHelper's hit test); leaving the screen destroys the ad.
 */
public class hFrequencyInducActivity extends Activity {
    public static final String EXTRA_PLACEMENT = "placement";
    public static NativeAdLoader pendingAd;
    public NativeAdLoader adLoader;

    /**
     * Does nothing without an activity to start from or without a loaded native ad.
     */
    public static void showAd(Activity activity, NativeAdLoader loader, String placement) {
        if (activity == null || loader == null || loader.nativeAd == null) {
            return;
        }
        pendingAd = loader;
        Intent intent = new Intent(activity, hFrequencyInducActivity.class);
        intent.putExtra(EXTRA_PLACEMENT, placement);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLoader = pendingAd;
        pendingAd = null;
        if (adLoader == null || adLoader.nativeAd == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_native_ad);
        NativeAdView adView = findViewById(R.id.native_ad_view);
        ((TextView) findViewById(R.id.native_headline)).setText(adLoader.nativeAd.getHeadline());
        Button callToAction = findViewById(R.id.native_call_to_action);
        callToAction.setText(adLoader.nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(adLoader.nativeAd);
        findViewById(R.id.native_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (AdTouchHelper.isTouchOnAdOptions(getWindow().getDecorView(), ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
