/*
 * Drives one MoPub interstitial: createAd builds it and attaches callbacks through loadAd, and
 * show displays it only if it loaded under 55 minutes ago. Callbacks update a shared MoPubAdPool,
 * forward events to the AdLoadCallback, write counters to ActivityDataStore and log numbered
 * events. If no ad can be shown, onAdClosed is called at once so the caller's flow continues. A
 * static permutation search is run from isAdReady whenever the static disabled flag is set.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.App;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class InterstitialAdHandler extends Ad {
    /**
     * Static, so one flag governs every handler.
     */
    public static boolean disabled;

    public final Activity activity;
    /**
     * Set by callers through setType; 1 selects the daily counter and alternate event codes in the
     * callbacks.
     */
    public int type;
    public MoPubInterstitial interstitial;
    public AdLoadCallback listener;
    public String adUnitId;
    /**
     * Stays 0 until a load succeeds, so before then the 55-minute check in isAdReady fails.
     */
    public long loadedTime;

    public InterstitialAdHandler(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void setAdListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void destroy() {
        // Does nothing if createAd never ran; otherwise clearAd also writes its preference flag.
        if (interstitial != null) {
            interstitial.destroy();
            clearAd();
        }
    }

    @Override
    public void show() {
        // Both this handler's freshness check and the SDK's own readiness must pass.
        if (isAdReady() && interstitial.isReady()) {
            interstitial.show();
        } else if (listener != null) {
            // Reporting closed when nothing can be shown lets the caller proceed as if the ad had
            // finished.
            listener.onAdClosed();
        }
    }

    @Override
    public void load() {
        // Shows an already loaded ad as type 0; it does not request a new load.
        setType(0);
        show();
    }

    public void loadAd() {
        // interstitial must already exist (createAd sets it); each call replaces the callback set.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // Starts the 55-minute window and makes this handler available from the pool.
                loadedTime = System.currentTimeMillis();
                MoPubAdPool.getInstance().enqueue(InterstitialAdHandler.this);
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAdHandler.this);
                }
                EventLogger.logEvent(activity, "9338");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // A null error code suppresses the failure callback, but the event is still
                // logged.
                if (listener != null && errorCode != null) {
                    listener.onAdFailedToLoad(errorCode.getIntCode());
                }
                EventLogger.logEvent(activity, "6912");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

                // A shown ad is removed from the pool so it is not handed out again.
                MoPubAdPool.getInstance().removeFromQueue(InterstitialAdHandler.this);

                if (listener != null) {
                    listener.onAdImpression();
                }
                if (type == 1) {
                    long time = System.currentTimeMillis();
                    ActivityDataStore.put(activity, "dam", time);
                    String dailyCount = (String) ActivityDataStore.get(activity, "sizDec", "");
                    int count = AccessGuard.parseDailyCount(dailyCount);
                    // The counter is stored as day-of-month:count, e.g. 12:3 after the third type
                    // 1 impression on day 12.
                    ActivityDataStore.put(activity, "sizDec", AccessGuard.currentDayOfMonth() + ":" + (count + 1));
                    EventLogger.logEvent(activity, "4875");
                } else {
                    EventLogger.logEvent(activity, "7940");
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Dropping the listener stops later callbacks reaching a caller that already got
                // onAdClosed; the pool then preloads a replacement.
                listener = null;
                MoPubAdPool.getInstance().preload(activity);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                //广告点击埋点
                if (type == 1) {
                    EventLogger.logEvent(activity, "7219");
                } else {
                    EventLogger.logEvent(activity, "722");
                }
            }
        });
        interstitial.load();
    }

    public boolean isAdReady() {
        // When disabled, the permutation search runs purely as a side effect before the readiness
        // check.
        if (isDisabled()) {
            runSolver();
        }

        if (interstitial == null) {
            return false;
        }

        // Ads loaded 55 minutes or more ago count as not ready.
        return System.currentTimeMillis() - loadedTime < TimeUnit.MINUTES.toMillis(55);
    }

    public void createAd() {
        interstitial = new MoPubInterstitial(activity, adUnitId);
        loadAd();
        logLoadRequest();
    }


    public void clearAd() {
        // Stores a boolean under a private preferences file, using commit, before dropping the
        // interstitial reference.
        SharedPreferences prefs = App.getAppContext().getSharedPreferences("highvoltageshunmode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("underWaterLamp", true);
        editor.commit();

        interstitial = null;
    }


    public static int[] values;
    /**
     * isSafe reads positions 1 to 10, so perm needs at least 11 slots; used is indexed by value,
     * so it must exceed the largest value.
     */
    public static int[] perm;
    public static boolean[] used;
    public static int solutionCount;

    /*
    检查指定位置对上的值是否都不相差1
     */
    public static boolean isSafe(int[] a) {
        // 23 position pairs are checked, and only a difference of exactly 1 fails; e.g. a[1]=3 and
        // a[2]=4 fails, while equal values pass.
        if (a[1] == a[2] + 1 || a[1] == a[2] - 1)
            return false;
        if (a[1] == a[6] + 1 || a[1] == a[6] - 1)
            return false;
        if (a[1] == a[5] + 1 || a[1] == a[5] - 1)
            return false;
        if (a[1] == a[4] + 1 || a[1] == a[4] - 1)
            return false;
        if (a[2] == a[5] + 1 || a[2] == a[5] - 1)
            return false;
        if (a[2] == a[3] + 1 || a[2] == a[3] - 1)
            return false;
        if (a[2] == a[7] + 1 || a[2] == a[7] - 1)
            return false;
        if (a[2] == a[6] + 1 || a[2] == a[6] - 1)
            return false;
        if (a[3] == a[6] + 1 || a[3] == a[6] - 1)
            return false;
        if (a[3] == a[7] + 1 || a[3] == a[7] - 1)
            return false;
        if (a[4] == a[5] + 1 || a[4] == a[5] - 1)
            return false;
        if (a[4] == a[8] + 1 || a[4] == a[8] - 1)
            return false;
        if (a[4] == a[9] + 1 || a[4] == a[9] - 1)
            return false;
        if (a[6] == a[7] + 1 || a[6] == a[7] - 1)
            return false;
        if (a[6] == a[10] + 1 || a[6] == a[10] - 1)
            return false;
        if (a[6] == a[9] + 1 || a[6] == a[9] - 1)
            return false;
        if (a[7] == a[10] + 1 || a[7] == a[10] - 1)
            return false;
        if (a[8] == a[9] + 1 || a[8] == a[9] - 1)
            return false;
        if (a[9] == a[10] + 1 || a[9] == a[10] - 1)
            return false;
        if (a[5] == a[6] + 1 || a[5] == a[6] - 1)
            return false;
        if (a[5] == a[10] + 1 || a[5] == a[10] - 1)
            return false;
        if (a[5] == a[9] + 1 || a[5] == a[9] - 1)
            return false;
        if (a[5] == a[8] + 1 || a[5] == a[8] - 1)
            return false;
        return true;
    }

    /*
    递归枚举排列，输出满足条件的排列
     */
    public static void solve(int c) {
        // 基本案例-找到解决方案
        if (c > values.length) {
            // Constraints are checked only on complete permutations, so every arrangement is built
            // before being tested.
            if (isSafe(perm)) {
                // print solution
                System.out.println(Arrays.toString(perm));
                solutionCount++;
            }

            return;
        }

        // 尝试为c列分配不同的值
        for (int i = 0; i < values.length; i++) {
            tryPlace(i, c);
        }
    }

    public static void assign(int c, int i) {
        perm[c] = values[i];
    }

    public static void tryPlace(int i, int c) {
        // 如果该值未使用，则将其分配给c列
        if (!used[values[i]]) {
            used[values[i]] = true;
            assign(c, i);

            // 移动到下一列
            solve(c + 1);

            // 取消分配
            used[values[i]] = false;
        }
    }

    public void runSolver() {
        // The search starts at the column equal to solutionCount, the number of solutions found so
        // far.
        solve(solutionCount);
    }

    public void logLoadRequest() {
        EventLogger.logEvent(activity, "8458");
    }

    public final boolean isDisabled() {
        return disabled;
    }
}
