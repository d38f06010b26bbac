package com.norvira.lighted.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class FlashlightApp extends Application {

    public static FlashlightApp instance;
    public String resourcePath ;

    public static boolean foreground = false;
    public boolean foregroundTask = false;
    public boolean foregroundProcess = false;

    public static FlashlightApp getInstance() {
        return instance;
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStopped(Activity activity) {
            if (!AppPreferences.getInstance(FlashlightApp.this).getBoolean("flag_back_light_off", true)) {
                boolean foreground = isAppForeground(FlashlightApp.this);
                if (!foreground) {
                    FlashlightController.getInstance().turnOffTorchForced();
                    if (activity != null) {
                        resourcePath = activity.getPackageResourcePath();
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
       public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public final boolean getForeground() {
        return foreground;
    }

    public static void doSomething(String[] values){

    }

    public final boolean isAppForeground(Context context) {
        if (getForeground()) {
            doSomething(null);
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activityManager == null) {
                return false;
            }
            boolean inForeground = false;
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                checkProcessInfo(process, context, inForeground);
                inForeground = foregroundProcess;
            }
            return inForeground;
        } else {
            checkTopTask(activityManager, context, false);
            return foregroundTask;
        }
    }

    /**
     * >=21
     */
    public void checkProcessInfo(ActivityManager.RunningAppProcessInfo process, Context context, boolean bForeground) {
        foregroundProcess = bForeground;
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            for (String name : process.pkgList) {
                if (name.equals(context.getPackageName())) {
                    foregroundProcess = true;
                }
            }
        }
    }

    /**
     * < 21
     */
    public void checkTopTask(ActivityManager activityManager, Context context, boolean bForeground){
        foregroundTask = bForeground;
        ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
        if (cn.getPackageName().equals(context.getPackageName())) {
            foregroundTask = true;
        }
    }
}
