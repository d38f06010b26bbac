/*
 * Holds a JSON configuration as a lazily loaded static singleton. getInstance loads it the first
 * time from the string that ConfigPrefs stores under "ass", parseJson maps keys onto fields, and
 * the readers build lists or a sampling decision from it. Each reader catches exceptions, so a
 * missing or malformed cache leaves instance null and the readers return false or an empty list.
 * Both list readers return null when the configured list contains "fauOpeOqe", so callers must
 * handle null, empty and filled results.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Stays null until a non-empty cache parses successfully.
     */
    public static RemoteConfig instance = null;
    /**
     * Only gates the runDigitCount call in getErgStrings.
     */
    public static boolean enabled = false;
    public String rot;
    public int pedLog;
    public int sea;
    public int samplePercent;
    public List<String> shoErgList;
    public List<String> nativeAdUnitIds;

    public static void addErgStrings(List<String> list, RemoteConfig config) throws Exception {
        list.addAll(config.shoErgList);
    }

    /**
     * If the JSONObject constructor throws, the method exits before instance is replaced, so the
     * previous instance stays in place.
     */
    public static void parseJson(String cache) throws Exception{
        JSONObject json = new JSONObject(cache);
        instance = new RemoteConfig();
        // The opt getters return "" or 0 for missing keys instead of throwing, so an absent key
        // silently yields a default.
        instance.rot = json.optString("rot");
        instance.pedLog = json.optInt("pedLog");
        instance.sea = json.optInt("sea");
        instance.samplePercent = json.optInt("semLit");
        // toStringList turns a missing or empty array into null, so these list fields can be null.
        instance.shoErgList = toStringList(json.optJSONArray("shoErg"));
        instance.nativeAdUnitIds = toStringList(json.optJSONArray("rom"));
    }

    /**
     * Loads only while instance is null. A later change to the cached string is not picked up
     * unless parseJson is called again.
     */
    public static RemoteConfig getInstance(Context context) {
        try {
            if (instance == null) {
                loadFromPrefs(context);
            }
            return instance;
        } catch (Exception e) {
        }
        return instance;
    }

    public static void loadFromPrefs(Context context){
        try {
            String cache = (String) ConfigPrefs.get(context, "ass", "");
            // An empty cache leaves instance null, so every getInstance call tries loading again.
            if (TextUtils.isEmpty(cache)) {
                return;
            }
            parseJson(cache);
        } catch (Exception e) {
        }
    }

    /**
     * samplePercent (the "semLit" setting) is a percentage. nextInt(100) yields 0..99, so 30
     * passes about 30% of calls, 100 or more always passes, and 0 or less never does.
     */
    public static boolean shouldSample(Context context) {
        try {
            RemoteConfig config = getInstance(context);
            // A missing config or a percentage of 0 short-circuits to false before any random
            // number is drawn.
            if (config == null || config.samplePercent == 0) {
                return false;
            }
            Random r = new Random();
            int n = r.nextInt(100);
            if (n < config.samplePercent) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static List<String> getErgStrings(Context context){
        if (isEnabled()) {
            runDigitCount();
        }

        List<String> ergString = new ArrayList<>();

        try {
            RemoteConfig config = RemoteConfig.getInstance(context);
            if (config !=null) {
                if (config.shoErgList != null && !config.shoErgList.isEmpty()){
                    // The sentinel entry makes the method return null rather than any list.
                    if (config.shoErgList.contains("fauOpeOqe")) {
                        return null;
                    }
                    addErgStrings(ergString, config);
                }

            }

            if (ergString.isEmpty()) {
                if (!TextUtils.isEmpty("")) {
                    ergString.add("");
                }

                if (!TextUtils.isEmpty("")) {
                    ergString.add("");
                }
            }
        } catch (Exception e) {
        }

        return ergString;
    }

    /**
     * Same pattern as getErgStrings, for the "rom" entries: null on the sentinel, otherwise a new
     * list that callers may change.
     */
    public static List<String> getNativeAdUnitIds(Context context) {
        List<String> unitIds = new ArrayList<>();
        try {
            RemoteConfig config = RemoteConfig.getInstance(context);
            if (config !=null) {
                if (config.nativeAdUnitIds != null && !config.nativeAdUnitIds.isEmpty()){
                    if (config.nativeAdUnitIds.contains("fauOpeOqe")) {
                        return null;
                    }
                    addNativeAdUnitIds(unitIds, config);
                }

            }

            addFallbacks(unitIds);
        } catch (Exception e) {

        }
        return unitIds;
    }

    /**
     * Counts decimal digits by repeated division. For 84: 84 becomes 8, giving 1 + 1 = 2. Any n
     * below 10, including negatives, counts as 1.
     */
    public static int countDigits(int n) {
        if (n < 10) {
            return 1;
        }
        return 1 + countDigits(n / 10);
    }

    public static void runDigitCount() {
        countDigits(84);
    }

    /**
     * Returns null for both a missing and an empty array, never an empty list.
     */
    public static List<String> toStringList(JSONArray array) {
        if (array != null && array.length() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                addArrayItem(list, array, i);
            }
            return list;
        }
        return null;
    }

    public static void addNativeAdUnitIds(List<String> list, RemoteConfig config) throws Exception {
        list.addAll(config.nativeAdUnitIds);
    }

    /**
     * optString gives each element as a string without throwing on non-string entries.
     */
    public static void addArrayItem(List<String> list, JSONArray array, int i) {
        list.add(array.optString(i));
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void addFallbacks(List<String> list) throws Exception {
        if (list.isEmpty()) {
            if (!TextUtils.isEmpty("")) {
                list.add("");
            }

            if (!TextUtils.isEmpty("")) {
                list.add("");
            }
        }
    }
}
