/*
 * Gives typed access to the ad settings kept in a private SharedPreferences file. Before any read,
 * the file is filled once from the bundled JSON resource. Every read goes through prefs, which
 * calls seed first, so no read sees a file that was never seeded. Seeding never overwrites a value
 * that is already stored.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * The ad layer's settings (network list, unit ids, app ids, the "ass", "steAll" and "steUaw"
 * JSON strings). They live in a preferences file that is filled from the settings shipped in
 * res/raw/ad_settings.json; a key already stored keeps its value. Values are read typed by the
 * default; JSON objects and arrays are read as their JSON text.
 */
public class ConfigPrefs {
    public static final String NAME = "ad_settings";
    /**
     * Marker key written once seeding has run. Later calls to seed return early when it is true.
     */
    static final String SEEDED = "_seeded";

    public static Object get(Context context, String key, Object def) {
        // The read itself is delegated to ActivityDataStore.read, using the seeded preferences and
        // the caller's default.
        return ActivityDataStore.read(prefs(context), key, def);
    }

    /**
     * A JSON array setting as a list; empty when absent or malformed.
     */
    public static List<String> getList(Context context, String key) {
        // Reads the setting as a string, with "[]" as the default. A non-string value or bad JSON
        // is caught and leaves the list empty. optString turns non-string elements into their
        // text.
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray((String) get(context, key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Puts the shipped settings in place; a key already stored is kept. Runs once per
     * preferences file.
     */
    public static synchronized void seed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Because the method is synchronized, concurrent first reads in one process seed the file
        // only once.
        if (prefs.getBoolean(SEEDED, false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_settings)) {
            // The \A delimiter makes next() return the whole stream as a single token.
            JSONObject settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                if (prefs.contains(key)) {
                    continue;
                }
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer || value instanceof Long) {
                    editor.putLong(key, ((Number) value).longValue());
                } else {
                    editor.putString(key, value.toString());
                }
            }
        } catch (Exception ignored) {
        }
        // The marker is written even when the resource failed to load or parse, so that seed is
        // not run again. commit writes synchronously.
        editor.putBoolean(SEEDED, true).commit();
    }

    static SharedPreferences prefs(Context context) {
        seed(context);
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
