package com.norvira.lighted.ads;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests of an activity.
 */
public class ActivityPermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
