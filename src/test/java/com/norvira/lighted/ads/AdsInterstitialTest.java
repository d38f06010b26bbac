package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsInterstitialTest {
    static final long STALE = TimeUnit.MINUTES.toMillis(56);
    Activity activity;
    final List<Object> heard = new ArrayList<>();

    final InterstitialAdListener listener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            heard.add(ad);
        }

        @Override
        public void onAdFailed() {
            heard.add("failed");
        }
    };

    final AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(Ad ad) {
            heard.add(ad);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            heard.add(errorCode);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdImpression() {
        }
    };

    @Before
    public void setUp() {
        AdsTestSupport.reset();
        activity = AdsTestSupport.activity();
    }

    void setting(String key, String value) {
        activity.getSharedPreferences(ConfigPrefs.NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void lightActionGetsAReadyPooledAdAfterAFailureThatPreloads() {
        InterstitialAdController controller = new InterstitialAdController(activity);
        controller.setAdListener(listener);
        controller.loadAd();
        assertEquals("failed", heard.get(0));

        AdsTestSupport.idleFor(15);
        controller.loadAd();
        Ad ad = (Ad) heard.get(1);
        assertTrue(ad instanceof NativeAdLoader);
        ad.show();
        assertEquals(hFrequencyInducActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readyAdOfADisabledNetworkIsNotHandedOut() {
        setting("networks", "[\"ass\"]");
        new InterstitialAdManager(activity, "max").loadAd();
        AdsTestSupport.idleFor(1);
        assertEquals(1, AppLovinAdPool.getInstance().pendingAds.size());

        InterstitialAdController controller = new InterstitialAdController(activity);
        controller.setAdListener(listener);
        controller.loadAd();
        assertEquals("failed", heard.get(0));
    }

    @Test
    public void nativePoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        AdMobAdPool.instance().tryLoadAds(activity);
        AdsTestSupport.idleFor(15);
        NativeAdLoader stale = AdMobAdPool.pendingAds.get(0);
        NativeAdLoader fresh = AdMobAdPool.pendingAds.get(1);
        stale.loadTimeMillis -= STALE;
        assertSame(fresh, AdMobAdPool.instance().pollAd(activity));
        assertTrue(AdMobAdPool.pendingAds.isEmpty());
    }

    @Test
    public void moPubPoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        MoPubAdPool.getInstance().preload(activity);
        AdsTestSupport.idleFor(15);
        InterstitialAdHandler stale = MoPubAdPool.pendingAds.get(0);
        stale.loadedTime -= STALE;
        assertSame(MoPubAdPool.pendingAds.get(1), MoPubAdPool.getInstance().pollAd(activity));
        assertTrue(MoPubAdPool.pendingAds.isEmpty());
    }

    @Test
    public void ironSourcePoolHandsOutAReadyAdAndDropsAStaleOne() {
        AdSdkInitializer.getInstance(activity).initIronSource(activity, null);
        AdActivityManager.getInstance().preload(activity);
        AdsTestSupport.idleFor(1);
        AdInstance ad = IronSourceAdPool.pendingAds.get(0);
        assertSame(ad, AdActivityManager.getInstance().pollAd(activity));

        IronSourceAdPool.getInstance().register(ad);
        ad.loadedTime -= STALE;
        assertNull(AdActivityManager.getInstance().pollAd(activity));
    }

    @Test
    public void adMostPoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        setting("adMostZones", "[\"zone1\",\"zone2\"]");
        AdMostAdPool.getInstance().preload(activity);
        AdsTestSupport.idleFor(1);
        List<InterstitialAdHelper> pool = AdMostAdPool.getInstance().pendingAds;
        pool.get(0).lastLoadTime -= STALE;
        assertSame(pool.get(1), AdMostAdPool.getInstance().pollAd(activity));
        assertTrue(pool.isEmpty());
    }

    @Test
    public void maxPoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        setting("maxUnits", "[\"max1\",\"max2\"]");
        AppLovinAdPool.getInstance().checkAndLoad(activity);
        AdsTestSupport.idleFor(1);
        List<InterstitialAdManager> pool = AppLovinAdPool.getInstance().pendingAds;
        pool.get(0).loadedAt -= STALE;
        assertSame(pool.get(1), AppLovinAdPool.getInstance().pollAd(activity));
        assertTrue(pool.isEmpty());
    }

    @Test
    public void tapdaqPoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        setting("tapdaqTags", "[\"tag1\",\"tag2\"]");
        AdSdkInitializer.getInstance(activity).initTapdaq(activity, null);
        AdsTestSupport.idleFor(1);
        TapdaqAdPool.obtain().requestAds(activity);
        AdsTestSupport.idleFor(10);
        TapdaqAdPool.pendingAds.get(0).loadedTime -= STALE;
        assertSame(TapdaqAdPool.pendingAds.get(1), TapdaqAdPool.obtain().pollAd(activity));
        assertTrue(TapdaqAdPool.pendingAds.isEmpty());
    }

    @Test
    public void moPubBackupAdPoolHandsOutTheFreshAdAndDropsTheStaleOne() {
        MoPubBackupAdPool.getInstance().requestAd(activity);
        AdsTestSupport.idleFor(10);
        MoPubBackupAdPool.pendingAds.get(0).loadedTime -= STALE;
        assertSame(MoPubBackupAdPool.pendingAds.get(1), MoPubBackupAdPool.getInstance().getNextAd(activity));
        assertTrue(MoPubBackupAdPool.pendingAds.isEmpty());
    }

    @Test
    public void eachPoolsLoadRoundArmsItsOneMinuteTimeout() {
        AdMobAdPool.instance().tryLoadAds(activity);
        MoPubAdPool.getInstance().preload(activity);
        TapdaqAdPool.obtain().requestAds(activity);
        MoPubBackupAdPool.getInstance().requestAd(activity);
        assertTrue(AdMobAdPool.instance().handler.hasMessages(2021));
        assertTrue(MoPubAdPool.getInstance().handler.hasMessages(2000));
        assertTrue(TapdaqAdPool.obtain().handler.hasMessages(3000));
        assertTrue(MoPubBackupAdPool.getInstance().timeoutHandler.hasMessages(2000));
    }

    @Test
    public void tapdaqTimerDelayKeepsTheMainThreadFree() {
        setting("proNodJdj", "1500");
        TapdaqAdPool loader = TapdaqAdPool.obtain();
        loader.setInterval(1);
        loader.resetTimer(activity);
        long start = System.currentTimeMillis();
        AdsTestSupport.idleFor(2);
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void poolsReportOfflineNoIdsAndTheMarker() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        AdMobAdPool.instance().loadAd(activity, callback);
        MoPubAdPool.getInstance().load(activity, callback);
        IronSourceAdPool.getInstance().loadAd(activity, callback);
        shadowOf(manager).setActiveNetworkInfo(online);

        setting("moPubUnits", "[]");
        MoPubAdPool.getInstance().load(activity, callback);
        MoPubBackupAdPool.getInstance().load(activity, callback);
        setting("moPubUnits", "[\"fauOpeOqe\"]");
        setting("ass", "{\"rom\":[\"fauOpeOqe\"]}");
        MoPubBackupAdPool.getInstance().load(activity, callback);
        AdMobAdPool.instance().loadAd(activity, callback);
        assertEquals(List.of(-1, -1, -1, -2, -2, -3, -3), heard);
    }
}
