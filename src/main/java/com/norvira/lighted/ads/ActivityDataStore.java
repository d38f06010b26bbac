package com.norvira.lighted.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the ads keep between runs (last-shown time "dam", the "day:count" counters), typed by
 * the default the caller gives.
 */
public class ActivityDataStore {
    public static final String NAME = "ad_data";

    public static Object get(Context context, String key, Object def) {
        return read(context.getSharedPreferences(NAME, Context.MODE_PRIVATE), key, def);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The stored value converted to the default's type; the default when absent or not
     * convertible.
     */
    static Object read(SharedPreferences prefs, String key, Object def) {
        Object value = prefs.getAll().get(key);
        if (value == null || def == null) {
            return value == null ? def : value;
        }
        try {
            if (def instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
            }
            if (def instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
            }
            if (def instanceof Boolean) {
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
            }
            return value.toString();
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
