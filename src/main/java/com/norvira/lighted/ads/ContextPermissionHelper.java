/*
 * Forwards a permission check for the given context to ContextCompat.checkSelfPermission and
 * returns its result unchanged.
 */
package com.norvira.lighted.ads;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks against a context.
 */
public class ContextPermissionHelper {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
