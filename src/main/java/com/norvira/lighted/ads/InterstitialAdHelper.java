/*
 * Loads and shows one AdMost interstitial for an activity and reports its lifecycle to an optional
 * callback, to the shared AdMostAdPool and to EventLogger. load replaces any previous ad instance
 * and starts a fetch. onReady stamps the load time that show later checks, so an ad is shown only
 * within 55 minutes of loading. When an ad is dismissed or cannot be shown, the callback receives
 * onAdClosed and is then dropped. After an ad of type 1 or 2 is shown, a per-day show count is
 * stored in ActivityDataStore.
 */
package com.norvira.lighted.ads;

import admost.sdk.AdMostInterstitial;
import admost.sdk.listener.AdMostAdListener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.AppContextHolder;

import java.util.concurrent.TimeUnit;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.IsolationPad;

/**
 * Wraps one AdMost interstitial for an activity. It forwards ad events to AdLoadCallback and
 * AdMostAdPool and logs event codes chosen by adType.
 */
public class InterstitialAdHelper extends Ad {
    /**
     * Static, so every instance shares it.
     */
    public static boolean debugEnabled;
    public final Activity activity;
    /**
     * Cleared after onAdClosed is delivered, so a callback receives at most one close unless it is
     * set again.
     */
    public AdLoadCallback callback;
    public String placementId;
    /**
     * Selects the event codes and daily counter the listener uses; 1 and 2 have their own
     * branches, and any other value falls through to the default codes.
     */
    public int adType;
    public AdMostInterstitial interstitial;
    /**
     * Set in onReady; it stays 0 until an ad is ready, which makes isAdFresh return false.
     */
    public long lastLoadTime;
    public String loadedAdId;

    public InterstitialAdHelper(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public static void printArgs(String[] args) {
    }

    @Override
    public void start() {
        initIfDebug();
        // start always uses type 0, so its events take the default branches.
        setAdType(0);
        show();
    }

    @Override
    public void destroy() {
        // Does nothing when no ad was created or the ad was already destroyed.
        if (interstitial != null) {
            interstitial.destroy();
            clearPersistedState();
        }
    }

    @Override
    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
        // The pool singleton receives the same type.
        AdMostAdPool.getInstance().setAdType(adType);
    }

    @Override
    public void show() {
        showAd();
    }

    public boolean isAdFresh() {
        if (interstitial == null)
            return false;
        // E.g. an ad that became ready 50 minutes ago is fresh, and one that became ready 56
        // minutes ago is not.
        return System.currentTimeMillis() - lastLoadTime < TimeUnit.MINUTES.toMillis(55);
    }

    public void load() {
        createInterstitial(new AdMostAdListener() {
            @Override
            public void onClicked(String adnetwork) {
                if (callback != null) {
                    callback.onAdClicked();
                }
                if (adType == 1) {
                    // Type 1 also logs the code again, suffixed with the IsolationPad layer and
                    // the preloader group.
                    int layer = IsolationPad.getInstance(activity).getLayer();
                    int group = AdMostPreloader.getInstance().getGroup();
                    EventLogger.logEvent(activity, "2065");
                    EventLogger.logEvent(activity, "2065" + "_" + layer + "_" + group);
                } else if (adType == 2) {
                    EventLogger.logEvent(activity, "7624");
                } else {
                    EventLogger.logEvent(activity, "13");
                }
            }

            @Override
            public void onComplete(String adnetwork) {

            }

            @Override
            public void onDismiss(String adnetwork) {
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Dropped after a dismiss, so a new callback must be set for the next ad.
                callback = null;
                AdMostAdPool.getInstance().onAdDismissed(activity);
            }

            @Override
            public void onFail(int code) {
                if (callback != null) {
                    callback.onAdFailedToLoad(code);
                }

                EventLogger.logEvent(activity, "8983");
            }

            @Override
            public void onReady(String adNetworkName, int ecpm) {
                loadedAdId = adNetworkName;
                // This timestamp is what isAdFresh measures against.
                lastLoadTime = System.currentTimeMillis();
                AdMostAdPool.getInstance().onAdLoaded(InterstitialAdHelper.this);

                if (callback != null) {
                    callback.onAdLoaded(InterstitialAdHelper.this);
                }
                EventLogger.logEvent(activity, "9294");
            }

            @Override
            public void onShown(String adnetwork) {
                AdMostAdPool.getInstance().onAdShown(InterstitialAdHelper.this);

                if (callback != null) {
                    callback.onAdImpression();
                }
                if (adType == 1) {
                    int dailyCount = 0;
                    // Stores the show time, then rewrites the day:count string with the current
                    // day of the month and the count from parseDailyCount plus one.
                    ActivityDataStore.put(activity, "dam", System.currentTimeMillis());
                    String dayAndCount = (String) ActivityDataStore.get(activity, "mulMod", "");
                    dailyCount = AccessGuard.parseDailyCount(dayAndCount);
                    int curDay = AccessGuard.currentDayOfMonth();
                    dailyCount = dailyCount + 1;
                    ActivityDataStore.put(activity, "mulMod", curDay + ":" + dailyCount);
                    int layer = IsolationPad.getInstance(activity).getLayer();
                    int group = AdMostPreloader.getInstance().getGroup();
                    EventLogger.logEvent(activity, "11");
                    EventLogger.logEvent(activity, "11" + "_" + layer + "_" + group);
                } else if (adType == 2) {
                    int dailyCount = 0;
                    // The same day-and-count update as type 1, but under its own key and without
                    // the timestamp.
                    String dayAndCount = (String) ActivityDataStore.get(activity, "two", "");
                    dailyCount = AccessGuard.parseDailyCount(dayAndCount);
                    int curDay = AccessGuard.currentDayOfMonth();
                    dailyCount = dailyCount + 1;
                    ActivityDataStore.put(activity, "two", curDay + ":" + dailyCount);

                    EventLogger.logEvent(activity, "4200");

                } else {
                    EventLogger.logEvent(activity, "4134");
                }


            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
        // Acts on the instance just made by createInterstitial. Each load destroys and replaces
        // the previous instance.
        interstitial.refreshAd(false);
        EventLogger.logEvent(activity, "7090");
    }

    public void clearPersistedState() {
        // Stores a fixed value with commit, which writes synchronously, then drops the reference
        // so isAdFresh reports false until the next load.
        SharedPreferences.Editor edit = AppContextHolder.getAppContext().getSharedPreferences("descentlightbul", Context.MODE_PRIVATE).edit();
        edit.putInt("wovenScrim", 1824);
        edit.commit();
        interstitial = null;
    }

    public void createInterstitial(AdMostAdListener listener) {
        if (interstitial != null) {
            // The previous instance is destroyed before it is replaced, so it is released rather
            // than left alive.
            interstitial.destroy();
        }
        interstitial = new AdMostInterstitial(activity, placementId, listener);
    }

    public void showAd() {
        // isAdFresh also checks for a null interstitial before isLoaded is called.
        if (isAdFresh() && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            // When nothing can be shown, callers get onAdClosed as if an ad had closed, and the
            // callback is then dropped.
            if (callback != null) {
                callback.onAdClosed();
            }
            callback = null;
        }
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void initIfDebug() {
        if (isDebugEnabled())
            printArgs(null);
    }
}
