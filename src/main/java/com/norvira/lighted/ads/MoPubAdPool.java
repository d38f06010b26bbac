/*
 * Manages a process-wide queue of interstitial requests and serves the oldest one whose ad has
 * loaded. preload starts a round: it prunes requests whose ad is not ready, picks unit ids
 * round-robin through nextUnit and skips units already queued; loadNext and scheduleLoad then
 * start one request every five seconds until the list is used up. The loading flag stops rounds
 * from overlapping, and message 2000 clears it after a minute if a round stalls. load makes a
 * single request for a random unit and reports failures to its callback. pollAd drains the head of
 * the queue until it reaches a ready ad.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that keeps a shared queue of ad requests, preloads units round-robin, and hands out
 * the first ready ad.
 * It holds the MoPub interstitials (InterstitialAdHandler) of network "monCas";
 * InterstitialAdController asks it before MoPubBackupAdPool.
 */
public class MoPubAdPool {
    /**
     * The head of the list is the oldest request and is the first one pollAd tries.
     */
    public static final List<InterstitialAdHandler> pendingAds = Collections.synchronizedList(new LinkedList<>());
    /**
     * Starts above any list size, so the first advanceIndex picks a random starting unit.
     */
    public int                                  index       = Integer.MAX_VALUE;
    /**
     * Written only inside the synchronized block in getInstance.
     */
    public static volatile MoPubAdPool instance    = null;

    /**
     * Set by markLoading when a round starts and read by preload to skip overlapping rounds;
     * cleared when loadNext runs out of units or when message 2000 arrives.
     */
    public boolean                              loading;
    public File                                 cacheDir;

    /**
     * Message 2000 acts as the loading timeout. When it fires, loading is cleared so preload can
     * start another round.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2000) {
                loading = false;
            }
        }
    };

    /**
     * Double-checked locking. The field is volatile, so other threads see a fully built instance.
     */
    public static MoPubAdPool getInstance() {
        if (instance == null) {
            synchronized (MoPubAdPool.class) {
                if (instance == null) {
                    instance = new MoPubAdPool();
                }
            }
        }
        return instance;
    }

    /**
     * An equal request already in the queue is not added twice. Failures are ignored.
     */
    public void enqueue(InterstitialAdHandler ad) {
        try {
            // contains uses InterstitialAdHandler's equals, so what counts as a duplicate depends
            // on that method; isQueued, by contrast, matches on the ad unit id.
            if (!pendingAds.contains(ad)) {
                synchronized (pendingAds) {
                    pendingAds.add(ad);
                }
            }
        } catch (Exception e) {
        }
    }

    public void removeFromQueue(InterstitialAdHandler ad) {
        try {
            if (!pendingAds.isEmpty()) {
                if (pendingAds.contains(ad)) {
                    // List.remove(Object) drops only the first equal entry; enqueue's duplicate
                    // check keeps there to at most one in normal use.
                    pendingAds.remove(ad);
                }
            }
        } catch (Exception e) {
        }
    }

    public void preload(Activity context) {
        try {
            // Returns early while a round is loading, when offline, with no ad units, or when the
            // list contains the marker unit.
            if (loading) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            List<String> unitIds = AdUnitProvider.getAdUnitIds(context);
            checkCallingPackage(context);
            if (unitIds == null || unitIds.isEmpty()) {
                return;
            }
            if (unitIds.contains("fauOpeOqe")) {
                return;
            }

            // Requests without a ready ad are dropped first, so the size check below counts only
            // ready ones.
            removeExpired();

            // Tops up only while fewer ads are queued than there are units. nextUnit steps
            // round-robin, so each unit is tried once, except units already queued.
            if (pendingAds.size() < unitIds.size()) {
                // start loading;
                List<String> tokens = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context != null) {
                    context.isLocalVoiceInteractionSupported();
                }
                for (String ignore : unitIds) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context != null) {
                        context.getExternalCacheDirs();
                    }
                    // Each pass moves the shared index once, so one full loop visits every unit
                    // once: with units A, B, C and index 0, tokens come out B, C, A, minus any
                    // that are already queued.
                    String token = nextUnit(context);
                    // A null from nextUnit, caused by the marker unit or a caught failure, is
                    // skipped, and units that already have a queued request are not loaded again.
                    if (!TextUtils.isEmpty(token) && !isQueued(token)) {
                        addToList(tokens, token);
                    }
                }
                // Set before any request starts, so repeated preload calls return early until the
                // round ends.
                markLoading();

                // start the one-minute loading timeout afresh, dropping any that is pending
                if (handler != null) {
                    handler.removeMessages(2000);
                    if (context != null) {
                        context.getPackageResourcePath();
                    }
                    handler.sendEmptyMessageDelayed(2000, TimeUnit.MINUTES.toMillis(1));
                }
                // With an empty token list, loadNext clears loading at once and cancels the
                // timeout just posted, so the round ends immediately.
                startLoad(context, tokens);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Error codes passed to the callback:
     * -1: no network connection.
     * -2: no ad units.
     * -3: no fill.
     * -4: exception.
     */
    public void load(Activity context, AdLoadCallback adListener) {
        try {
            // The network check comes first, so an offline caller gets -1 even when no units are
            // configured.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(-1);
                }
                return;
            }

            List<String> unitIds = AdUnitProvider.getAdUnitIds(context);
            checkCacheDir();
            if (unitIds == null || unitIds.isEmpty()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(-2);
                }
                return;
            }
            // The marker unit is reported as no fill (-3) instead of being loaded.
            if (unitIds.contains("fauOpeOqe")) {
                failNoFill(adListener);
                return;
            }
            // Picks a unit at random, independently of the round-robin index used by preload.
            String token = unitIds.get(new Random().nextInt(unitIds.size()));
            if (context != null) {
                context.getTheme();
            }
            InterstitialAdHandler request = new InterstitialAdHandler(context, token);
            // The listener is attached before createAd, so it is in place when the request starts
            // loading.
            request.setAdListener(adListener);

            if (context != null) {
                context.getChangingConfigurations();
            }
            request.createAd();
        } catch (Exception e) {
            // Any exception in the try block ends here as -4, including one thrown by the listener
            // while it handles -1, -2 or -3.
            if (adListener != null) {
                adListener.onAdFailedToLoad(-4);
            }
        }
    }

    /**
     * Only calls the listener; if the listener throws, load's catch reports -4 to the same
     * listener.
     */
    public void failNoFill(AdLoadCallback adListener) throws Exception {
        if (adListener != null) {
            adListener.onAdFailedToLoad(-3);
        }
    }

    /**
     * Start of the per-unit chain; the delayed runnable in scheduleLoad comes back here for each
     * later unit.
     */
    public final void startLoad(Activity context, List<String> tokens) {
        loadNext(tokens, context);
    }

    // Loads the first remaining unit and schedules the next one after a delay.
    public void loadNext(List<String> tokens, Activity context) {
        try {
            // A null list is treated like an empty one and ends the round.
            if (tokens != null && !tokens.isEmpty()) {
                Iterator<String> iterator = tokens.iterator();

                updateCacheDir(context);
                if (iterator.hasNext()) {
                    String token = iterator.next();
                    if (context != null) {
                        context.getSharedPreferences("ice_colourcontr", Context.MODE_PRIVATE);
                    }
                    // Taking the unit out of the caller's list shrinks it, so each delayed call
                    // loads the next unit and the chain ends when the list is empty.
                    removeAndUpdate(iterator, context);
                    InterstitialAdHandler request = new InterstitialAdHandler(context, token);
                    scheduleLoad(request, context, tokens);
                }
            } else {
                // An empty list ends the round: loading is cleared and any pending timeout is
                // cancelled.
                loading = false;
                // The timeout is removed only if it is still pending; if it already fired, loading
                // was cleared by it and is simply cleared again here.
                if (handler != null && handler.hasMessages(2000)) {
                    handler.removeMessages(2000);
                    checkCacheReadable();
                }
            }
        } catch (Exception e) {
        }
    }

    public void checkCacheReadable() throws Exception {
        if (cacheDir != null) {
            cacheDir.canRead();
        }
    }

    /**
     * createAd runs before the next step is posted. If it throws, no later step is posted and
     * loadNext's catch swallows the exception, so loading stays set until message 2000 clears it.
     */
    public void scheduleLoad(InterstitialAdHandler request, Activity context, List<String> tokens) throws Exception {
        request.createAd();
        if (handler != null) {
            // The next unit starts 5 s later whether or not this request succeeded. With 3 units,
            // requests go out at 0, 5 and 10 s, and loading clears at 15 s.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLoad(context, tokens);
                }
            }, TimeUnit.SECONDS.toMillis(5));
        }
    }

    public void removeAndUpdate(Iterator<String> iterator, Activity context) throws Exception {
        // Removes the unit just returned by the iterator from the shared tokens list, which is the
        // same list the delayed step will read.
        iterator.remove();
        if (context != null) {
            context.getRequestedOrientation();
        }
    }

    /**
     * Requests that already have their ad stay queued; the rest are dropped, so isQueued no longer
     * finds their units and the next nextUnit pass loads them again.
     */
    public final void removeExpired() {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                for (Iterator<InterstitialAdHandler> iterator = pendingAds.iterator(); iterator.hasNext(); ) {
                    InterstitialAdHandler request = iterator.next();
                    // Null entries are kept. Only non-null requests without a ready ad are
                    // removed.
                    if (request != null && !request.isAdReady()) {
                        removeIteratorItem(iterator);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void removeIteratorItem(Iterator<InterstitialAdHandler> iterator) throws Exception {
        iterator.remove();
    }

    /**
     * Returns null for an empty list or the marker unit. Otherwise it advances the shared
     * round-robin index.
     */
    public String nextUnit(Activity context) {
        try {
            List<String> unitIds = AdUnitProvider.getAdUnitIds(context);
            if (unitIds != null && !unitIds.isEmpty()) {
                if (unitIds.contains("fauOpeOqe")) {
                    return null;
                }
                advanceIndex(unitIds);

                // advanceIndex leaves index between 0 and size - 1 for any value this class sets,
                // so get stays in range.
                return unitIds.get(index);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void advanceIndex(List<String> unitIds) throws Exception {
        // An index past the list (initially MAX_VALUE, or after the list shrank) restarts at a
        // random position. The index then steps and wraps: size 3, index 2 becomes 0.
        if (index > unitIds.size()) {
            index = new Random().nextInt(unitIds.size());
        }
        // A list that grew keeps the old position: going from 2 to 5 units with index 1 gives 2,
        // with no random restart.
        index = index + 1;
        if (index >= unitIds.size()) {
            index = 0;
        }
    }

    /**
     * Takes the first ready ad from the queue.
     * @return the ad, or null if none is ready.
     */
    public Ad pollAd(Context context) {
        // The event and broadcast happen on every call, before the queue is checked, so an empty
        // queue still logs 7032 and then 2627.
        EventLogger.logEvent(context, "7032");
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("action.EpoxyNovolacComService.rescentLampOrig");
            context.sendBroadcast(intent);
        }

        if (pendingAds.isEmpty()) {
            EventLogger.logEvent(context, "2627");
            return null;
        }

        InterstitialAdHandler item;
        // Not-ready ads at the head are discarded until a ready one is found. If none is found,
        // the queue ends empty and null is returned.
        do {
            // Each request taken off here leaves the queue whether or not it is ready: with [not
            // ready, ready, not ready], the first is dropped, the second returned and the third
            // stays queued.
            item = !pendingAds.isEmpty() ? pendingAds.remove(0) : null;
        } while (item != null && !item.isAdReady());

        // Logs 6013 when nothing ready was found and 5298 when an ad is returned.
        reportResult(item, context);
        return item;
    }

    public void reportResult(InterstitialAdHandler used, Context context) {
        if (used == null) {
            EventLogger.logEvent(context, "6013");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
                context.getColor(R.color.lightadaptation);
            }
        } else {
            EventLogger.logEvent(context, "5298");
        }
    }

    public final boolean isQueued(String token) {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                for (InterstitialAdHandler request : pendingAds) {
                    checkAbsolutePath();
                    // Matches by ad unit id. Null entries are skipped.
                    if (request != null && TextUtils.equals(token, request.adUnitId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void checkAbsolutePath() throws Exception {
        if (cacheDir != null) {
            cacheDir.getAbsolutePath();
        }
    }

    public void markLoading() throws Exception {
        loading = true;
    }

    public void addToList(List<String> tokens, String token) throws Exception {
        tokens.add(token);
    }

    public void updateCacheDir(Activity context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context != null) {
                cacheDir = context.getCodeCacheDir();
            }
        }
    }

    public void checkCacheDir() throws Exception {
        if (cacheDir != null) {
            cacheDir.exists();
        }
    }

    public void checkCallingPackage(Activity context) throws Exception {
        if (context != null) {
            context.getCallingPackage();
        }
    }
}
