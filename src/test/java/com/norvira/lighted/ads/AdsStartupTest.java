/*
 * Robolectric tests that start the app through FreshApp, a subclass of the manifest's Application,
 * and then count the ads each pool has queued. FreshApp clears the ad layer's static state before
 * the real onCreate runs. Each test then advances the paused main looper's clock so that delayed
 * work posted during startup gets to run. The first test depends only on the app's own startup
 * work. The second drives AdSdkInitializer directly with a freshly built activity.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import admost.sdk.base.AdMost;
import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.yLayerInnerViaHQueue;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdsStartupTest.FreshApp.class)
public class AdsStartupTest {
    /** The manifest's Application, started on ad state that earlier tests left clean. */
    public static class FreshApp extends yLayerInnerViaHQueue {
        @Override
        public void onCreate() {
            // The reset comes first because super.onCreate starts the work that fills the pools;
            // clearing afterwards would also drop whatever this run had just queued.
            AdsTestSupport.reset();
            super.onCreate();
        }
    }

    @Test
    public void appStartInitsTheConfiguredNetworksAndTheirTriggersFillThePools() {
        AdsTestSupport.idleFor(1);
        // No activity yet: the triggers wait for one, then preload with it.
        assertEquals(0, AppLovinAdPool.getInstance().pendingAds.size());
        AdsTestSupport.activity();
        // Fifteen seconds of looper time lets the delayed preloads run; the counts below are the
        // exact queue sizes expected after that span.
        AdsTestSupport.idleFor(15);

        assertEquals(2, AdMobAdPool.pendingAds.size());
        assertEquals(1, AdMostAdPool.getInstance().pendingAds.size());
        assertEquals(2, MoPubAdPool.pendingAds.size());
        assertEquals(2, MoPubBackupAdPool.pendingAds.size());
        assertEquals(1, AppLovinAdPool.getInstance().pendingAds.size());
    }

    @Test
    public void screenStartInitsIronSourceOnceAdMostTapdaqAndRunsTheAfterInitSteps() {
        Activity activity = AdsTestSupport.activity();
        AdSdkInitializer.getInstance(activity).initAdsForActivity(activity);
        // Four seconds of looper time lets posted and delayed main-thread work finish before the
        // init flag and the queues are checked.
        AdsTestSupport.idleFor(4);

        assertTrue(AdSdkInitializer.initStarted.get());
        assertTrue(AdMost.getInstance().isInitCompleted());
        assertEquals(1, IronSourceAdPool.pendingAds.size());
        assertEquals(1, TapdaqAdPool.pendingAds.size());
    }
}
