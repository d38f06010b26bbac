package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsConfigTest {
    Application app;

    @Before
    public void setUp() {
        AdsTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configsParseTheShippedSettings() {
        BackgroundInitializer.init(app);
        assertEquals(List.of("YOUR_ADMOB_NATIVE_ID_1", "YOUR_ADMOB_NATIVE_ID_2"), RemoteConfig.getNativeAdUnitIds(app));
        assertEquals("YOUR_IRONSOURCE_APP_KEY", IronSourceConfig.getAppKey(app));
        assertEquals("", ConfigCache.instance.plaLoaValue);
        assertEquals(List.of("ass", "fre", "monCas", "deaFil", "steAll", "bar"), NetworkConfig.getNetworks(app));
    }

    @Test
    public void aStoredSettingWinsOverTheShippedOneAndIsReadByItsDefaultsType() {
        app.getSharedPreferences(ConfigPrefs.NAME, Context.MODE_PRIVATE).edit()
                .putString("steUaw", "{\"plaLoa\":\"p\",\"cal\":3,\"ham\":4}").putString("thiFro", "250").commit();
        ThirdPartyInitializer.init(app);
        ConfigCache.load(app);
        assertEquals("p", ConfigCache.instance.plaLoaValue);
        assertEquals(4, ConfigCache.instance.hamValue);
        assertEquals(250L, ConfigPrefs.get(app, "thiFro", 1000L));
        assertEquals(1, ConfigPrefs.get(app, "configId", 0));
    }

    @Test
    public void anAdMostInitWithoutAnIdFails() {
        app.getSharedPreferences(ConfigPrefs.NAME, Context.MODE_PRIVATE).edit().putString("adMostAppId", "").commit();
        final List<String> heard = new ArrayList<>();
        Activity activity = AdsTestSupport.activity();
        AdSdkInitializer.getInstance(activity).initAdMostFromConfig(activity, new AdSdkInitializer.InitCallback() {
            @Override
            public void onInitFailed() {
                heard.add("failed");
            }

            @Override
            public void onInitCompleted() {
                heard.add("done");
            }
        });
        AdsTestSupport.idleFor(1);
        assertEquals(List.of("failed"), heard);
    }

    @Test
    public void eventsGoToFirebaseAndFacebook() {
        EventLogger.logEvent(app, "4890");
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("int_4890"));
        assertTrue(AppEventsLogger.loggedEvents.contains("4890"));
    }
}
