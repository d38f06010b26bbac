/*
 * Shared helpers for the Robolectric ad tests. reset nulls the singletons and empties the queues
 * and flags that the ad classes keep in static fields. activity builds a plain Activity that has
 * been set up. idleFor advances the main looper's clock so that delayed posts run. reset has to
 * run before anything creates those singletons, as FreshApp.onCreate and the @Before methods
 * arrange.
 */
package com.norvira.lighted.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.IsolationPad;
import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;

/** Clears the ad layer's process-wide state, which outlives each Robolectric test. */
final class AdsTestSupport {
    static void reset() {
        AdMobAdPool.pendingAds.clear();
        AdMobAdPool.instance = null;
        MoPubAdPool.pendingAds.clear();
        MoPubAdPool.instance = null;
        TapdaqAdPool.pendingAds.clear();
        TapdaqAdPool.instance = null;
        IronSourceAdPool.pendingAds.clear();
        IronSourceAdPool.instance = null;
        MoPubBackupAdPool.pendingAds.clear();
        MoPubBackupAdPool.instance = null;
        // These two pools are cleared through getInstance() instead of having a field nulled, so
        // their instances stay in place and only the queues empty.
        AdMostAdPool.getInstance().pendingAds.clear();
        AppLovinAdPool.getInstance().pendingAds.clear();
        AdActivityManager.instance = null;
        AdActivityManager.activityCount = 0;
        AdSdkInitializer.cachedInstance = null;
        // Cleared so that a later test's assertion on this flag reflects only that test's own
        // init.
        AdSdkInitializer.initStarted.set(false);
        AdLifecycleTracker.registered = null;
        DelayedPreloader.waiting.clear();
        RemoteConfig.instance = null;
        IronSourceConfig.instance = null;
        ConfigCache.instance = null;
        EventLogger.firebaseAnalytics = null;
        EventLogger.facebookLogger = null;
        IsolationPad.instance = null;
        hFrequencyInducActivity.pendingAd = null;
    }

    static Activity activity() {
        // setup() takes the activity through create, start and resume, so it is live before being
        // returned.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AdsTestSupport() {
    }
}
