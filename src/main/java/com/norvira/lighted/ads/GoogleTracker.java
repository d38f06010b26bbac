/*
 * Logs one Firebase Analytics event with two string parameters.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends analytics events through Firebase Analytics.
 */
public class GoogleTracker {

    /**
     * These are Firebase's standard content_type and item_id keys, so the type argument is sent
     * under item_id.
     */
    public static final String PARAM_CONTENT = "content_type";
    public static final String PARAM_TYPE = "item_id";

    public static void logEvent(Context context, String event, String content, String type) {
        Bundle params = new Bundle();
        params.putString(PARAM_CONTENT, content);
        params.putString(PARAM_TYPE, type);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
