package com.norvira.lighted.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;
import origin.nonwovenfabric.underwaterlamp.luminaireguard.lmHybridCircuitActivity;

/**
 * Joins AdActivityManager to the app's activities: the started-activity count, the activity in
 * front, IronSource's resume and pause, and the background ad timer once the last activity stops. Every
 * activity is counted; only the app's own ad screens do not schedule the timer, so a background ad
 * does not schedule another. Also hooks Audience Network's ad activity (AdTouchHelper) and runs
 * preloads that waited for an activity.
 */
public class AdLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final int BACKGROUND_AD_DELAY_SECONDS = 3;
    public static AdLifecycleTracker registered;

    public static synchronized void register(Application application) {
        if (registered == null) {
            registered = new AdLifecycleTracker();
            application.registerActivityLifecycleCallbacks(registered);
        }
    }

    public static boolean isAdScreen(Activity activity) {
        return activity instanceof lmHybridCircuitActivity || activity instanceof hFrequencyInducActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdTouchHelper.hookActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdActivityManager.getInstance().incrementActivityCount(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdActivityManager.getInstance().onActivityResumed(activity);
        AdActivityManager.getInstance().resumeAds(activity);
        DelayedPreloader.runWaiting(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdActivityManager.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdActivityManager.getInstance().onActivityStopped(activity);
        if (AdActivityManager.activityCount == 0 && !isAdScreen(activity)) {
            AdActivityManager.getInstance().scheduleBackgroundAd(activity.getApplicationContext(), BACKGROUND_AD_DELAY_SECONDS);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (AdActivityManager.getInstance().getCurrentActivity() == activity) {
            AdActivityManager.getInstance().setCurrentActivity(null);
        }
    }
}
