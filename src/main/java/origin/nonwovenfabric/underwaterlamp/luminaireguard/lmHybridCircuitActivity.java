package origin.nonwovenfabric.underwaterlamp.luminaireguard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvira.lighted.ads.Ad;
import com.norvira.lighted.ads.EventLogger;
import com.norvira.lighted.ads.InterstitialAdController;
import com.norvira.lighted.ads.InterstitialAdListener;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

/**
 * The ad screen opened outside the app's own screens (the background ad): it logs its placement,
 * shows the first ready pooled ad and closes; with no ready ad it closes at once.
 */
public class lmHybridCircuitActivity extends Activity {
    public static final String EXTRA_PLACEMENT = "placement";

    public static void openAd(Context context, String placement) {
        Intent intent = new Intent(context, lmHybridCircuitActivity.class);
        intent.putExtra(EXTRA_PLACEMENT, placement);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_loading);
        String placement = getIntent().getStringExtra(EXTRA_PLACEMENT);
        if (placement != null) {
            EventLogger.logEvent(this, placement);
        }
        InterstitialAdController controller = new InterstitialAdController(this);
        controller.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ad.show();
                finish();
            }

            @Override
            public void onAdFailed() {
                finish();
            }
        });
        controller.loadAd();
    }
}
