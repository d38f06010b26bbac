package com.norvira.lighted.ads;

import android.content.Context;

import java.util.List;

public class AdConfig {
    /**
     * The Tapdaq placement tags TapdaqAdPool fills its pool with.
     */
    public static List<String> getAdIds(Context context) {
        return ConfigPrefs.getList(context, "tapdaqTags");
    }

    /**
     * The enabled network codes: NetworkConfig's list.
     */
    public static List<String> getEnabledKeys(Context context) {
        return NetworkConfig.getNetworks(context);
    }
}
