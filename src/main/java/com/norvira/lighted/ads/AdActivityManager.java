package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.mediationsdk.IronSource;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.io.File;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.lmHybridCircuitActivity;

public class AdActivityManager {
    public static volatile AdActivityManager instance = null;
    
    public Activity currentActivity;
    public float level;
    public Object searchService;
    public static int activityCount = 0;
    public File obbDir;
    
    public static AdActivityManager getInstance() {
        if (instance == null) {
            synchronized (AdActivityManager.class) {
                if (instance == null) {
                    instance = new AdActivityManager();
                }
            }
        }
        return instance;
    }
    

    
    public void requestAd(final Activity activity, final AdLoadCallback callback) {
        IronSourceAdPool.getInstance().loadAd(activity, callback);
        if (obbDir != null) {
            obbDir.getTotalSpace();
        }
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    public static void printScaledValue(String[] args) {
        Scanner sc = new Scanner(System.in);
        int number = sc.nextInt();
        int scaledNumber = number * 95;
        if (scaledNumber >= 300) {
            double factor = 0.85;
            double result = scaledNumber * factor;
            System.out.println(String.format("%.2f", result));
            System.out.printf("%.2f", result);
        } else {
            System.out.println(scaledNumber);
        }
    }

    public Ad pollAd(Context context) {
        return IronSourceAdPool.getInstance().fetchAd(context);
    }
    
    public void incrementActivityCount(Activity activity) {
        activityCount = activityCount + 1;
    }
    public void onActivityResumed(Activity activity) {
        if(isThresholdExceeded()) {
            printScaledValue(null);
        }
        setCurrentActivity(activity);
    }

    public final boolean isThresholdExceeded() {
        return level > 106;
    }
    public void onActivityStopped(Activity activity) {
        decrementActivityCount();
    }

    public final boolean isIronSourceEnabled(Activity activity) {
        List<String> networks = AdConfig.getEnabledKeys(activity);
        if (networks == null || networks.isEmpty()) {
            return false;
        }
        return networks.contains("steAll");
    }

    public void resumeAds(Activity activity) {
        if (isIronSourceEnabled(activity) && !isAdActivity(activity)) {
            IronSource.onResume(activity);
            if(activity!=null) {
                Intent resumeIntent = new Intent("action.sVisualAdaptati.FastSilanePolym");
                activity.sendBroadcast(resumeIntent);
            }
        }

    }

    // Activities of ad SDKs are matched by class name
    public final boolean isAdActivity(Activity activity) {
        String className = activity.getClass().getName().toLowerCase();
        if (activity != null) {
            activity.getText(R.string.al_printedboard);
        }

        return className.contains("com.facebook.ads")
            || className.contains("chartboost")
            || className.contains("mopub")
            || className.contains("android.gms.ads")
            || className.contains("com.google.ads")
            || className.contains("vungle")
            || className.contains("tapjoy")
            || className.contains("ironsource")
            || className.contains("admostdebugactivity");
    }

    public void pauseAds(Activity activity) {
        if (isIronSourceEnabled(activity) && !isAdActivity(activity)) {
            IronSource.onPause(activity);
            if(activity!=null) {
                activity.getChangingConfigurations();
            }
        }

    }
    public void decrementActivityCount() {
        activityCount = activityCount - 1;
    }

    public void cacheSearchService(Context context) {
        if(context!=null) {
            searchService = context.getSystemService("search");
        }
    }


    public void logActivityEvent(Context context, int delaySeconds) {
        try {
            EventLogger.logEvent(context, "8628_" + activityCount);
            openBackgroundAd(context);
        } catch (Exception e) {
        }
    }
    public void onActivityPaused(Activity activity) {
        pauseAds(activity);
    }
    public void openBackgroundAd(Context context) throws Exception {
        if (activityCount == 0) {
            lmHybridCircuitActivity.openAd(context, "tot");
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 7300:
                    logActivityEvent((Context) message.obj, message.arg1);
                    break;
                case 7612:
                    preload((Activity) message.obj);
                    break;
            }
        }
    };
    public void preload(Activity activity) {
        IronSourceAdPool.getInstance().preload(activity);
    }

    public void scheduleBackgroundAd(Context context, int delaySeconds) {
        if (handler != null && !handler.hasMessages(7300)) {
            Message message = Message.obtain();
            message.what = 7300;
            message.obj = context;
            sendDelayed(message, delaySeconds);
            cacheSearchService(context);
        }
    }

    public void schedulePreload(Activity context, int delay) {
        schedulePreloadMessage(context, delay);
    }

    public void schedulePreloadMessage(Activity context, int delaySeconds) {
        if (handler != null && !handler.hasMessages(7612)) {
            Message message = Message.obtain();
            message.what = 7612;
            message.obj = context;
            sendDelayedMessage(message, delaySeconds, context);
        }
    }

    public void sendDelayedMessage(Message message, int delaySeconds, Activity context) {
        this.handler.sendMessageDelayed(message, TimeUnit.SECONDS.toMillis(delaySeconds));
        if(context!=null)
        this.obbDir = context.getObbDir();
    }

    public void sendDelayed(Message message, int delaySeconds) {
        message.arg1 = delaySeconds;
        this.handler.sendMessageDelayed(message, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

}
