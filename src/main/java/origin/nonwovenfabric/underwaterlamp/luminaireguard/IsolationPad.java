package origin.nonwovenfabric.underwaterlamp.luminaireguard;

import android.content.Context;

import com.norvira.lighted.ads.ActivityDataStore;
import com.norvira.lighted.ads.ConfigPrefs;

import java.util.Random;

/**
 * The user's ad layer (a bucket from 1 to 10, drawn once and kept) and the id of the ad settings
 * in use ("configId"); both are logged with ad clicks and shows.
 */
public class IsolationPad {
    public static IsolationPad instance;
    public final Context context;
    public int layer;
    public int configId;
    public boolean initialized;

    public IsolationPad(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IsolationPad getInstance(Context context) {
        if (instance == null) {
            instance = new IsolationPad(context);
        }
        return instance;
    }

    public void init(Context context) {
        layer = (Integer) ActivityDataStore.get(context, "layer", 0);
        if (layer == 0) {
            layer = 1 + new Random().nextInt(10);
            ActivityDataStore.put(context, "layer", layer);
        }
        configId = (Integer) ConfigPrefs.get(context, "configId", 0);
        initialized = true;
    }

    public int getLayer() {
        if (!initialized) {
            init(context);
        }
        return layer;
    }

    public int getConfigId() {
        if (!initialized) {
            init(context);
        }
        return configId;
    }
}
