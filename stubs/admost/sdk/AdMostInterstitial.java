// Stand-in for the AdMost interstitial (not served here): loads and shows nothing real; it reports ready,
// shown and dismissed on the main looper, and fails a zone id that is empty. Nothing calls out.
package admost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import admost.sdk.listener.AdMostAdListener;

public class AdMostInterstitial {
    public static final int NO_FILL = 400;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private final AdMostAdListener listener;
    private boolean loaded;

    public AdMostInterstitial(Activity activity, String zoneId, AdMostAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void refreshAd(boolean autoShow) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(zoneId)) {
                    listener.onFail(NO_FILL);
                    return;
                }
                loaded = true;
                listener.onReady("ADMOST", 0);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Dismiss follows show at once here, whereas AdMost reports dismiss only when the
                // user closes the ad.
                listener.onShown("ADMOST");
                listener.onDismiss("ADMOST");
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
