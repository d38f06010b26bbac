package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import admost.sdk.base.AdMost;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsStartupTest {
    @Before
    public void setUp() {
        AdsTestSupport.reset();
    }

    @Test
    public void appStartInitsTheConfiguredNetworksAndTheirTriggersFillThePools() {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkInitializer.getInstance(app).initAdsForApplication(app);
        AdsTestSupport.idleFor(1);
        // No activity yet: the triggers wait for one, then preload with it.
        assertEquals(0, AdManager3.getInstance().pendingAds.size());
        AdsTestSupport.activity();
        AdsTestSupport.idleFor(15);

        assertEquals(2, AdManager2.pendingAds.size());
        assertEquals(1, AdManager.getInstance().pendingAds.size());
        assertEquals(2, AdLoader3.pendingAds.size());
        assertEquals(2, AdManager6.pendingAds.size());
        assertEquals(1, AdManager3.getInstance().pendingAds.size());
    }

    @Test
    public void screenStartInitsIronSourceOnceAdMostTapdaqAndRunsTheAfterInitSteps() {
        Activity activity = AdsTestSupport.activity();
        AdSdkInitializer.getInstance(activity).initAdsForActivity(activity);
        AdsTestSupport.idleFor(4);

        assertTrue(AdSdkInitializer.initStarted.get());
        assertTrue(AdMost.getInstance().isInitCompleted());
        assertEquals(1, AdManager4.pendingAds.size());
        assertEquals(1, AdLoader2.pendingAds.size());
    }
}
