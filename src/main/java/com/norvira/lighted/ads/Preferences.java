package com.norvira.lighted.ads;

import android.content.Context;

/**
 * The settings store of AppPreferences under the name the settings screen uses.
 */
public class Preferences extends AppPreferences {

    public Preferences(Context context) {
        super(context);
    }

    public static AppPreferences of(Context context) {
        return getInstance(context);
    }
}
