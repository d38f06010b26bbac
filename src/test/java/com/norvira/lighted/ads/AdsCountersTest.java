package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsCountersTest {
    Activity activity;
    final int today = AccessGuard.currentDayOfMonth();

    @Before
    public void setUp() {
        AdsTestSupport.reset();
        activity = AdsTestSupport.activity();
    }

    @Test
    public void nativeAdClicksCountPerDay() {
        NativeAdLoader loader = new NativeAdLoader(activity, "native");
        loader.startLoad();
        AdsTestSupport.idleFor(1);
        hFrequencyInducActivity.pendingAd = loader;
        hFrequencyInducActivity screen = Robolectric.buildActivity(hFrequencyInducActivity.class).setup().get();

        screen.findViewById(R.id.native_call_to_action).performClick();
        screen.findViewById(R.id.native_call_to_action).performClick();
        assertEquals(today + ":2", ActivityDataStore.get(activity, "douConFse", ""));
    }

    @Test
    public void interstitialShownAsType1KeepsTheTimeAndTheDailyCount() {
        long before = System.currentTimeMillis();
        InterstitialAdHandler ad = new InterstitialAdHandler(activity, "unit");
        ad.createAd();
        AdsTestSupport.idleFor(1);
        ad.setType(1);
        ad.show();
        AdsTestSupport.idleFor(1);

        assertTrue((Long) ActivityDataStore.get(activity, "dam", 0L) >= before);
        assertEquals(today + ":1", ActivityDataStore.get(activity, "sizDec", ""));
    }

    @Test
    public void aCountFromAnotherDayStartsAgainAtZero() {
        int otherDay = today == 1 ? 2 : 1;
        assertEquals(0, AccessGuard.parseDailyCount(otherDay + ":7"));
        assertEquals(7, AccessGuard.parseDailyCount(today + ":7"));
        assertEquals(0, AccessGuard.parseDailyCount(""));
    }
}
