/*
 * Wraps an AppLovin MAX interstitial for one ad unit and activity behind the Ad interface. loadAd
 * creates the MAX ad with a listener that records the load time, registers this manager with
 * AppLovinAdPool, forwards lifecycle events to the optional AdLoadCallback and logs them through
 * EventLogger. show and showLoaded display the ad only if it exists, is under 55 minutes old and
 * MAX reports it ready; otherwise the callback gets onAdClosed at once. After the ad is hidden,
 * the callback is dropped and the pool is asked to load again. The static values, threshold and
 * matchCount fields drive a separate check that setAdType can trigger.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class InterstitialAdManager extends Ad {
    /**
     * A value of 1 records each display in ActivityDataStore and selects different event names for
     * display and click.
     */
    public int adType;
    /**
     * Wall-clock milliseconds of the last successful load, used by isAdReady for the age check.
     */
    public long loadedAt;
    public final Activity activity;
    public String adUnitId;
    /**
     * Cleared in onAdHidden, so a caller has to set it again before each later show.
     */
    public AdLoadCallback listener;
    public MaxInterstitialAd interstitialAd;
    /**
     * Static, so it counts checkEquation matches across all instances.
     */
    public static int matchCount;

    public static float[] values;
    public static double threshold;

    public InterstitialAdManager(Activity activity, String id) {
        this.activity = activity;
        this.adUnitId = id;
    }

    @Override
    public void show() {
        // show always uses type 0; to use type 1, call setAdType(1) and then showLoaded.
        setAdType(0);
        showLoaded();
    }

    @Override
    public void release() {
        destroyAd();
    }

    @Override
    public void setLoadListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setAdType(int adType){
        // The check runs only when threshold is above 136, and before the new type is stored.
        if(isEnabled()){
            checkSampleValues();
        }
        this.adType = adType;
    }

    @Override
    public void showLoaded(){
        // isAdReady fails on a null ad first, so isReady is never called on null.
        if (isAdReady() && interstitialAd.isReady()) {
            interstitialAd.showAd();
            return;
        }else{
            EventLogger.logEvent(activity, "6870");
        }
        // Reached only when nothing was shown, so the caller carries on as if the ad had closed.
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void destroyAd(){
        // Does nothing when no ad exists; otherwise destroys the ad and nulls it, so isAdReady
        // returns false.
        if(interstitialAd!=null){
            interstitialAd.destroy();
            clearAd();
        }
    }

    // a loaded ad counts as usable for 55 minutes
    public boolean isAdReady(){
        if(interstitialAd==null)
        {
            return false;
        }
        // For example, an ad loaded 54 minutes ago passes, while one loaded 55 minutes ago does
        // not.
        return System.currentTimeMillis() - loadedAt < TimeUnit.MINUTES.toMillis(55);
    }

    public void loadAd() {
        // Each call builds a new MAX ad for the stored unit and activity; the listener is attached
        // before loadAd is called.
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        MaxAdListener maxAdListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                loadedAt = System.currentTimeMillis();
                AppLovinAdPool.getInstance().addAdSafely(InterstitialAdManager.this);
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAdManager.this);
                }
                EventLogger.logEvent(activity, "7882");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failure reaches the callback only when MAX supplies an error, and the callback
                // receives its code.
                if (listener != null && error != null) {
                    listener.onAdFailedToLoad(error.getCode());
                }
                EventLogger.logEvent(activity, "9329");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // The pool learns at display time, not at hide time, that this ad is used up.
                AppLovinAdPool.getInstance().onAdClosed(InterstitialAdManager.this);

                if (listener != null) {
                    listener.onAdImpression();
                }

                if (adType == 1) {
                    // For type 1, the display time goes under "dam", and "staRcl" is rewritten as
                    // day-of-month, colon, then the parsed count plus one; for example, a parsed
                    // count of 2 on day 14 gives "14:3".
                    ActivityDataStore.put(activity, "dam", System.currentTimeMillis());
                    String dateAdCount = (String) ActivityDataStore.get(activity, "staRcl", "");
                    int adCount = AccessGuard.parseDailyCount(dateAdCount);
                    adCount++;
                    ActivityDataStore.put(activity, "staRcl", AccessGuard.currentDayOfMonth() + ":" + adCount);
                    EventLogger.logEvent(activity, "7511");
                } else
                    EventLogger.logEvent(activity, "7480");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                EventLogger.logEvent(activity, "6870");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Dropping the callback after close means events from a later show cannot reach
                // the old caller.
                listener = null;
                // Asks the pool to top itself up once this ad is gone.
                AppLovinAdPool.getInstance().checkAndLoad(activity);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                if (adType == 1)
                    EventLogger.logEvent(activity, "666");
                else
                    EventLogger.logEvent(activity, "2383");
            }
        };
        interstitialAd.setListener(maxAdListener);
        interstitialAd.loadAd();
        EventLogger.logEvent(activity, "911");
    }

    public final boolean isEnabled(){
        // Strictly greater, so a threshold of exactly 136 leaves the check off.
        return threshold>136;
    }

    public void clearAd() {
        interstitialAd = null;
    }

    public static void checkSampleValues(){
        // Needs values to hold at least 9 entries; entries 3 to 5 and 6 to 8 are combined as
        // three-digit numbers, for example 2,0,0 gives 200.
        checkEquation(values[0],values[1]/values[2],values[3]*100+values[4]*10+values[5],values[6]*100+values[7]*10+values[8]);
    }

    /**
     * For example, values {5,6,2,2,0,0,1,0,0} give a=5, b=3, c=200 and d=100, so 5+3+2 equals 10
     * and the match is counted.
     */
    public static void checkEquation(float a, float b, float c, float d){
        // A float sum within 1e-5 of 10 counts, since fractions such as 1/3 are inexact.
        if(Math.abs(a+b+c/d-10)<1e-5){
            // On a match, the whole array is printed to standard output.
            System.out.println(Arrays.toString(values));
            matchCount++;
        }
    }
}
