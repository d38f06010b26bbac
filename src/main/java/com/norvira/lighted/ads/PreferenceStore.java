package com.norvira.lighted.ads;

import android.content.Context;

/**
 * The settings store of AppPreferences under the name the torch screen uses.
 */
public class PreferenceStore extends AppPreferences {

    public PreferenceStore(Context context) {
        super(context);
    }
}
