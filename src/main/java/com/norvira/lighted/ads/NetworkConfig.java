/*
 * Reads the ordered list of ad network codes to start from ConfigPrefs under the key "networks".
 */
package com.norvira.lighted.ads;

import android.content.Context;

import java.util.List;

public class NetworkConfig {
    /**
     * The codes of the networks to start, in order ("ass" AdMob native, "fre" AdMost, "monCas"
     * MoPub, "deaFil" AppLovin MAX, "steAll" IronSource, "bar" Tapdaq).
     */
    public static List<String> getNetworks(Context context) {
        return ConfigPrefs.getList(context, "networks");
    }
}
