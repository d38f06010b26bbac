package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.ironsource.mediationsdk.IronSource;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;
import origin.nonwovenfabric.underwaterlamp.luminaireguard.lmHybridCircuitActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsBackgroundTest {
    Application app;

    @Before
    public void setUp() {
        AdsTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        AdLifecycleTracker.register(app);
    }

    @Test
    public void lastActivityStoppingOpensTheBackgroundAdAfterTheTimer() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(IronSource.isResumed());
        screen.pause().stop();
        assertFalse(IronSource.isResumed());
        assertEquals(0, AdActivityManager.activityCount);

        AdsTestSupport.idleFor(AdLifecycleTracker.BACKGROUND_AD_DELAY_SECONDS);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(lmHybridCircuitActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tot", opened.getStringExtra(lmHybridCircuitActivity.EXTRA_PLACEMENT));
    }

    @Test
    public void comingBackBeforeTheTimerOpensNoAd() {
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        Robolectric.buildActivity(Activity.class).setup();
        AdsTestSupport.idleFor(AdLifecycleTracker.BACKGROUND_AD_DELAY_SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAdScreenInFrontOrClosingOpensNoBackgroundAd() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<hFrequencyInducActivity> ad = Robolectric.buildActivity(hFrequencyInducActivity.class).setup();
        screen.pause().stop();
        assertEquals(1, AdActivityManager.activityCount);
        ad.pause().stop();
        assertEquals(0, AdActivityManager.activityCount);
        AdsTestSupport.idleFor(AdLifecycleTracker.BACKGROUND_AD_DELAY_SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backgroundAdScreenShowsAPooledNativeAdThroughTheNativeScreen() {
        Activity activity = AdsTestSupport.activity();
        new NativeAdLoader(activity, "native").startLoad();
        AdsTestSupport.idleFor(1);
        lmHybridCircuitActivity adScreen = Robolectric.buildActivity(lmHybridCircuitActivity.class).setup().get();
        assertTrue(adScreen.isFinishing());

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(hFrequencyInducActivity.class.getName(), shown.getComponent().getClassName());
        hFrequencyInducActivity nativeScreen = Robolectric.buildActivity(hFrequencyInducActivity.class, shown).setup().get();
        assertEquals("Ad native", ((TextView) nativeScreen.findViewById(R.id.native_headline)).getText().toString());
        // The impression takes the ad out of the pool.
        assertTrue(AdMobAdPool.pendingAds.isEmpty());
    }
}
