/*
 * Reads a JSON string saved in ConfigPrefs, parses it and puts three of its values in a new shared
 * instance. Call load before reading instance: when the stored string is empty or the parse fails,
 * instance keeps its old value, which is null until one load succeeds.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigCache {
    public String plaLoaValue;
    public int calValue;
    public int hamValue;

    public static ConfigCache instance;
    public static double sdkVersion = 0.0;

    /**
     * This writes into the static instance, so instance must exist first; missing keys give an
     * empty string or 0 rather than an exception.
     */
    public static void loadFromJson(JSONObject config) throws Exception {
        instance.plaLoaValue = config.optString("plaLoa");
        instance.calValue = config.optInt("cal");
        instance.hamValue = config.optInt("ham");
    }

    /**
     * Adds 26, 27 and so on to total; adding 33 brings it to 236, so the loop breaks with i still
     * 33 and prints 236 and then 33.
     */
    public static void printLoopTotals(String[] args){
        int total = 0;
        int i = 26;
        while (i < 34) {
            total += i;
            if( total == 236){
                break;
            }
            i++;
        }
        System.out.println(total);
        System.out.println(i);
    }

    /**
     * sdkVersion starts at 0.0, so this is false until other code raises it above 135.0.
     */
    public static boolean isLegacyDevice() {
        return sdkVersion > 135.0;
    }

    public static void runDiagnostics() {
        printLoopTotals(null);
    }

    public static void load(Context ctx) {
        if (isLegacyDevice()) {
            runDiagnostics();
        }
        try {
            String json = (String) ConfigPrefs.get(ctx, "steUaw", "");
            if (TextUtils.isEmpty(json)) {
                return;
            }

            JSONObject config = new JSONObject(json);

            instance = new ConfigCache();
            loadFromJson(config);
        } catch (Exception ignored) {}
    }
}
