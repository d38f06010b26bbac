/*
 * Loads a Google Mobile Ads native ad for one activity and ad unit, and keeps the ad together with
 * its load time. Its lifecycle callbacks update the AdMobAdPool, forward to the AdLoadCallback and
 * log numbered events through EventLogger. adCategory and adType decide which events fire and
 * whether click and impression counters are stored in ActivityDataStore. show() passes a placement
 * chosen from adCategory to hFrequencyInducActivity.showAd. A separate static routine enumerates
 * connected five-cell shapes on a 4 by 3 grid, using the static board and solutionCount, which
 * every instance shares.
 */
package com.norvira.lighted.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.hFrequencyInducActivity;

public class NativeAdLoader extends Ad {
    public final Activity activity;
    public String adUnitId;
    public NativeAd nativeAd;
    /**
     * Wall-clock time of the last successful load; isAdFresh measures the ad's age from it.
     */
    public long loadTimeMillis;
    public int adType;
    public AdLoadCallback listener;
    /**
     * Category 1 turns on the stored counters and its own events in the callbacks, while
     * resolvePlacement treats 0 apart from every other value.
     */
    public int adCategory;
    /**
     * Defaults to false; when true, load(AdLoadCallback) runs the board enumeration before it
     * stores the listener.
     */
    public boolean reloadEnabled = false;
    public String placement;
    public String fallbackPlacement;
    public static int solutionCount;
    /**
     * Holds the five cell indices, each from 0 to 11, that enumerateBoards is currently testing.
     */
    public static int[] board = new int[5];

    public NativeAdLoader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * These static accessors are what the anonymous callbacks in loadNativeAd use to reach this
     * loader's state.
     */
    public static AdLoadCallback getListener(NativeAdLoader loader) {
        return loader.listener;
    }

    public static Activity getActivity(NativeAdLoader loader) {
        return loader.activity;
    }

    public static int getAdCategory(NativeAdLoader loader) {
        return loader.adCategory;
    }

    public static int getAdType(NativeAdLoader loader) {
        return loader.adType;
    }

    /**
     * Assigns the new value and returns it, so the call can be used as an expression.
     */
    public static long setLoadTimeMillis(NativeAdLoader loader, long loadTimeMillis) {
        return loader.loadTimeMillis = loadTimeMillis;
    }

    public void setFallbackPlacement(String placement) {
        fallbackPlacement = placement;
        // This second assignment overwrites the argument, so fallbackPlacement always ends as
        // "tot" whatever is passed.
        fallbackPlacement = "tot";
    }

    @Override
    public void load() {
        // Resetting the category to 0 makes show() use the "tot" placement.
        setAdCategory(0);
        show();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            destroyNativeAd();
        }
    }

    @Override
    public void load(AdLoadCallback listener) {
        // Only the listener is stored here; no request starts until loadNativeAd or startLoad is
        // called.
        if (isReloadEnabled()) {
            runBoardSearch();
        }
        setListener(listener);
    }

    @Override
    public void setAdCategory(int category) {
        adCategory = category;
    }

    @Override
    public void show() {
        // Both branches of resolvePlacement replace the null argument, so placement ends as "tot"
        // for category 0 and as "douAllVgh" for any other category.
        resolvePlacement(null);
        hFrequencyInducActivity.showAd(activity, this, placement);
    }

    public final boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public void resolvePlacement(String pl) {
        placement = pl;
        if (adCategory == 0) {
            setFallbackPlacement(placement);
            placement = fallbackPlacement;
        } else {
            placement = "douAllVgh";
        }
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    public void runBoardSearch() {
        enumerateBoards(null);
    }

    /**
     * Loads a native ad and reports its events.
     */
    public void loadNativeAd() {
        // The native-ad listener receives a successful load, and the AdListener receives failure,
        // click, close and impression. Event "9541" is logged as soon as the request is sent,
        // before any result arrives.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad and its load time are set before the pool and the listener see
                        // this loader, so isAdFresh already reports true to them.
                        NativeAdLoader.this.nativeAd = nativeAd;
                        setLoadTimeMillis(NativeAdLoader.this, System.currentTimeMillis());
                        AdMobAdPool.instance().addAdSafely(NativeAdLoader.this);
                        if (getListener(NativeAdLoader.this) != null) {
                            getListener(NativeAdLoader.this).onAdLoaded(NativeAdLoader.this);
                        }
                        EventLogger.logEvent(getActivity(NativeAdLoader.this), "7426");
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A null error reaches the listener as code 0.
                        int errorCode = loadAdError != null ? loadAdError.getCode() : 0;// 错误码
                        if (getListener(NativeAdLoader.this) != null) {
                            getListener(NativeAdLoader.this).onAdFailedToLoad(errorCode);
                        }
                        EventLogger.logEvent(getActivity(NativeAdLoader.this), "2635");
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                        // The stored value has the form day-of-month:count. The parsed count is
                        // raised by one and written back with today's day, so a parsed count of 2
                        // on day 14 stores "14:3".
                        String flg = (String) ActivityDataStore.get(getActivity(NativeAdLoader.this), "douConFse", "");
                        int oldCount = AccessGuard.parseDailyCount(flg);
                        ActivityDataStore.put(getActivity(NativeAdLoader.this), "douConFse",
                                AccessGuard.currentDayOfMonth() + ":" + (oldCount + 1));
                        if (getAdCategory(NativeAdLoader.this) == 1) {
                            EventLogger.logEvent(getActivity(NativeAdLoader.this), "7158");
                        } else {
                            EventLogger.logEvent(getActivity(NativeAdLoader.this), "7183");
                        }
                        if (getListener(NativeAdLoader.this) != null) {
                            getListener(NativeAdLoader.this).onAdClicked();
                        }
                        // Types 1 to 3 each log one extra event; any other type logs nothing more.
                        switch (getAdType(NativeAdLoader.this)) {
                            case 1:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "9126");
                                break;
                            case 2:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "6709");
                                break;
                            case 3:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "7109");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (getListener(NativeAdLoader.this) != null) {
                            getListener(NativeAdLoader.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Only category 1 records the impression time under "dam" and raises the
                        // "hypSwiEnt" day:count value in the same way as clicks.
                        if (getAdCategory(NativeAdLoader.this) == 1) {
                            ActivityDataStore.put(getActivity(NativeAdLoader.this), "dam",
                                    System.currentTimeMillis());
                            String flg = (String) ActivityDataStore.get(getActivity(NativeAdLoader.this),
                                    "hypSwiEnt", "");
                            int oldCount = AccessGuard.parseDailyCount(flg);
                            ActivityDataStore.put(getActivity(NativeAdLoader.this), "hypSwiEnt",
                                    AccessGuard.currentDayOfMonth() + ":" + (oldCount + 1));
                            EventLogger.logEvent(getActivity(NativeAdLoader.this), "8443");
                        } else {
                            EventLogger.logEvent(getActivity(NativeAdLoader.this), "2202");
                        }
                        // Every impression drops the loader from the pool before the listener is
                        // told.
                        AdMobAdPool.instance().dropAd(NativeAdLoader.this);
                        if (getListener(NativeAdLoader.this) != null) {
                            getListener(NativeAdLoader.this).onAdImpression();
                        }
                        switch (getAdType(NativeAdLoader.this)) {
                            case 1:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "6448");
                                break;
                            case 2:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "9454");
                                break;
                            case 3:
                                EventLogger.logEvent(getActivity(NativeAdLoader.this), "7960");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        EventLogger.logEvent(activity, "9541");
    }

    public boolean isAdFresh() {
        if (nativeAd == null) {
            return false;
        }
        // The ad counts as fresh for under 55 minutes (3,300,000 ms). An ad loaded 54 minutes ago
        // is fresh; at exactly 55 minutes it is not.
        return System.currentTimeMillis() - loadTimeMillis < TimeUnit.MINUTES.toMillis(55);
    }

    public void destroyNativeAd() {
        // Needs a loaded ad; destroy() checks nativeAd for null before calling this.
        nativeAd.destroy();
    }

    public void startLoad() {
        loadNativeAd();
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    // Prints every set of five cells on a 4-wide, 3-high grid that forms a connected shape,
    // then the number of such sets.
    public static void enumerateBoards(String[] args) {
        // Cell c sits in row c / 4 and column c % 4. Strictly increasing indices visit each of the
        // 792 five-cell sets once. The count starts afresh on each call.
        solutionCount = 0;
        for (board[0] = 0; board[0] < 12; board[0]++) {
            for (board[1] = board[0] + 1; board[1] < 12; board[1]++) {
                for (board[2] = board[1] + 1; board[2] < 12; board[2]++) {
                    for (board[3] = board[2] + 1; board[3] < 12; board[3]++) {
                        for (board[4] = board[3] + 1; board[4] < 12; board[4]++) {
                            // For example, {0, 1, 2, 3, 7} passes: it is the full top row plus the
                            // cell below 3.
                            if (isFullySolved()) {
                                solutionCount++;
                                System.out.println(Arrays.toString(board));
                            }
                        }
                    }
                }
            }
        }
        System.out.println(solutionCount);
    }

    public static boolean isFullySolved() {
        boolean[] solved = new boolean[5];
        // Flood-fills from the first chosen cell; the shape is connected only if all five flags
        // end up set.
        markFromStart(solved);
        for (boolean b : solved) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * markFromStart, markAdjacentCell and markConnected only pass through to markReachable.
     */
    public static void markFromStart(boolean[] solved) {
        markConnected(solved, 0);
    }

    public static void markAdjacentCell(boolean[] solved, int cell) {
        markConnected(solved, cell);
    }

    public static void markConnected(boolean[] solved, int cell) {
        markReachable(solved, cell);
    }

    /**
     * Marks one index and then tries every index as a neighbour. Each call marks an index that was
     * unmarked, so recursion goes at most five deep.
     */
    public static void markReachable(boolean[] solved, int cell) {
        solved[cell] = true;
        for (int i = 0; i < solved.length; i++) {
            checkNeighbor(solved,i,cell);
        }
    }

    public static void checkNeighbor(boolean[] solved, int i, int cell) {
        // Left-right neighbours must share a row (cell / 4). Without this check, cells 3 and 4,
        // which differ by one, would count as touching across the row break.
        if (!solved[i] && board[cell] / 4 == board[i] / 4 &&
                (board[cell] == board[i] + 1 || board[cell] == board[i] - 1)) {
            markAdjacentCell(solved, i);
        }
        // Up-down neighbours differ by exactly the width, 4. solved[i] is tested again because the
        // branch above may already have marked i.
        if (!solved[i] && (board[cell] == board[i] + 4 || board[cell] == board[i] - 4)) {
            markConnected(solved, i);
        }
    }
}
