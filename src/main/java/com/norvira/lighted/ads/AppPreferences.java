/*
 * Wraps the private SharedPreferences file "flashlight_settings" with boolean get and put.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store.
 */
public class AppPreferences {

    public static final String NAME = "flashlight_settings";

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Uses the application context, so the wrapper never holds an activity.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Each call returns a new wrapper, but all of them read and write the same named file.
        return new AppPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; reads see the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
