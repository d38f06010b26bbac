package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.content.Context;

/**
 * Hands out the application context that yLayerInnerViaHQueue holds.
 */
public class AppContextHolder {

    public static Context getAppContext() {
        return yLayerInnerViaHQueue.getAppContext();
    }

    public static Context getContext() {
        return yLayerInnerViaHQueue.getAppContext();
    }
}
