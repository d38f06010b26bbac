/*
 * Answers whether the device has a connected active network, asked through the ConnectivityManager
 * system service.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * True when the active network is connected. A null context counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // A missing manager and a missing active network are both treated as offline, so this
        // method never throws for lack of a service.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isNetworkAvailable, including false for a null context.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
