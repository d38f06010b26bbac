// Stand-in for the Tapdaq SDK (not served here): init reports success, interstitials are kept ready per
// placement tag and report loaded, displayed and closed on the main looper; a load before init or with an
// empty tag fails (code 100). Nothing calls out.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashSet;
import java.util.Set;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TapdaqConfig config = new TapdaqConfig();
    private final Set<String> readyTags = new HashSet<>();
    private boolean initialised;

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public TapdaqConfig config() {
        return config;
    }

    public boolean IsInitialised() {
        return initialised;
    }

    /**
     * Ignores the keys and the passed config and always calls didInitialise, whereas Tapdaq itself
     * can call didFailToInitialise.
     */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, final TMInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialised = true;
                listener.didInitialise();
            }
        });
    }

    public void loadInterstitial(Activity activity, final String tag, final TMAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialised || TextUtils.isEmpty(tag)) {
                    listener.didFailToLoad(new TMAdError(100));
                    return;
                }
                readyTags.add(tag);
                listener.didLoad();
            }
        });
    }

    public boolean isInterstitialReady(Activity activity, String tag) {
        return readyTags.contains(tag);
    }

    public void showInterstitial(Activity activity, String tag, final TMAdListener listener) {
        if (!readyTags.remove(tag)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.didDisplay();
                // didClose follows didDisplay at once, with no user action, whereas a real
                // interstitial waits for the user to close it.
                listener.didClose();
            }
        });
    }
}
