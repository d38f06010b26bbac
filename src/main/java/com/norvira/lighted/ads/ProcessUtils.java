/*
 * Finds the name of the current process. From Android P it uses Application.getProcessName. Before
 * that it looks for this process's pid among the running app processes of the ActivityManager.
 */
package com.norvira.lighted.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Name of the process this code runs in; null when it can't be found.
 */
public class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        // On this branch the context is never used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list is fetched once for the null check and again for the loop.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the manager or the list is missing, or when no entry matches this pid.
        return null;
    }
}
