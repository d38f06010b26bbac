// Stand-in for the AdMost SDK (not served here): only the members the app calls. Init reports success; nothing calls out.
package admost.sdk.base;

import android.os.Handler;
import android.os.Looper;

import admost.sdk.listener.AdMostInitListener;

public class AdMost {
    private static final AdMost INSTANCE = new AdMost();
    private boolean initCompleted;

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    /**
     * Ignores the configuration and never fails, unlike AdMost, which can call onInitFailed.
     */
    public void init(AdMostConfiguration configuration, final AdMostInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initCompleted = true;
                if (listener != null) {
                    listener.onInitCompleted();
                }
            }
        });
    }
}
