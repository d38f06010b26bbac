/*
 * Keeps a static queue of loaded AdInstance objects and hands callers the first ready one. loadAd
 * and preload create and start loaders when the network is up, and register and addLoader queue
 * loaders without duplicates. fetchAd drains the queue through advance and setNext, which pass the
 * taken ad through currentAd and nextAd, until a ready ad turns up. The outcome is logged through
 * EventLogger.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IronSourceAdPool {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile IronSourceAdPool instance;

    /**
     * Shared queue of loaded ads. Each call is synchronized, but a check followed by an action,
     * like contains then add, is not atomic unless it holds the list's lock.
     */
    public static final List<AdInstance> pendingAds = Collections.synchronizedList(new LinkedList<AdInstance>());

    public AssetManager assets;
    public long timeoutMs = 56L;
    /**
     * Scratch state for the ad just taken off the queue; fetchAd reads currentAd straight after
     * each advance.
     */
    public AdInstance currentAd;
    public AdInstance nextAd;
    /**
     * Set to the application context of the last caller that took an ad off the queue.
     */
    public Context appContext;

    public static IronSourceAdPool getInstance() {
        if (instance == null) {
            synchronized (IronSourceAdPool.class) {
                if (instance == null) {
                    instance = new IronSourceAdPool();
                }
            }
        }
        return instance;
    }

    public static void printLoopTotals(String[] args){
        int total = 0;
        // i * (i + 1) is always even, so the halving is exact. The sum of triangular numbers 1 to
        // 100 is 100 * 101 * 102 / 6 = 171700.
        for (int i = 1; i <= 100; i++) {
            int x = i * (i + 1);
            total += x / 2;
        }
        System.out.println(total);
    }

    public final boolean isOverLimit() {
        // The default timeoutMs of 56 keeps this false, so warmUp is skipped unless the value is
        // raised above 128.
        return timeoutMs > 128L;
    }

    /**
     * A null ad logs through logStatus; a non-null ad logs a different event.
     */
    public void dispatchResult(AdInstance ad, Context ctx) {
        if (ad == null) {
            logStatus(ctx);

            if (ctx != null) {
                ctx.getMainLooper();
            }

        } else {
            EventLogger.logEvent(ctx, "6966");

            if (appContext != null) {
                appContext.databaseList();
            }
        }
    }

    /**
     * Always reports code -1. The throws clause lets loadAd's catch turn an exception from the
     * listener into a second callback with -4.
     */
    public void reportFailure(AdLoadCallback listener) throws Exception {
        if (listener != null) {
            listener.onAdFailedToLoad(-1);
        }
    }

    /**
     * Failures are swallowed, and an absent loader is a no-op.
     */
    public void removeLoader(AdInstance loader) {
        try {

            if (pendingAds.isEmpty() || !pendingAds.contains(loader)) {
                return;
            }

            pendingAds.remove(loader);
        } catch (Exception e) {
        }
    }

    public void logStatus(Context ctx) {
        EventLogger.logEvent(ctx, "2846");
    }

    /**
     * Returns the first ready ad or null. Ads are taken from the head of the queue and are not put
     * back.
     */
    public Ad fetchAd(Context ctx) {
        EventLogger.logEvent(ctx, "7071");

        if (ctx != null) {
            ctx.databaseList();
        }

        // An empty queue logs its own event and returns before the loop, so dispatchResult is not
        // called.
        if (pendingAds.isEmpty()) {
            EventLogger.logEvent(ctx, "6549");
            if (ctx != null) {
                ctx.isRestricted();
            }

            return null;
        }

        // Every non-ready ad taken from the queue is dropped, not re-queued. The loop stops at the
        // first ready ad or when the queue runs dry, which leaves next null.
        AdInstance next;
        // Example: a queue of [A not ready, B ready, C] returns B, drops A and leaves [C].
        do {
            advance(null, ctx);
            next = currentAd;
            if (next == null) {
                break;
            }
        } while (!next.isReady());

        // Runs even when next is null; null takes the failure-logging branch.
        dispatchResult(next, ctx);

        return next;
    }

    public void setNext(AdInstance ad) {
        nextAd = ad;

        // nextAd always ends as the removed head, whatever ad was passed. This throws
        // IndexOutOfBoundsException on an empty list, so callers check isEmpty first.
        nextAd = pendingAds.remove(0);
    }

    /**
     * The loader made here is started but not queued; entries reach pendingAds only through
     * register or addLoader.
     */
    public void loadAd(Activity activity, AdLoadCallback listener) {
        if (isOverLimit()) {
            warmUp(activity);
        }

        try {

            // Code -1 means no network. Any later exception is reported as -4. A null listener
            // gets no callback in either case.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                reportFailure(listener);
                return;
            }

            AdInstance loader = new AdInstance(activity);

            // The listener is attached before load starts, so it is in place for that load's
            // result.
            loader.setListener(listener);

            if (assets != null) {
                try {
                    assets.list("masslaminationp");
                } catch (IOException e) {
                }
            }
            loader.load();

        } catch (Exception e) {
            if (listener != null) {
                listener.onAdFailedToLoad(-4);
            }
        }
    }

    /**
     * Any exception from addLoader is swallowed, so callers cannot tell whether the add happened.
     */
    public void addSafely(AdInstance ad) {
        try {
            addLoader(ad);
        } catch (Exception e) {
        }
    }

    public void addLoader(AdInstance loader) throws Exception {
        // Skips a loader that is already queued, judged by equals.
        synchronized (pendingAds) {
            if (!pendingAds.contains(loader)) {
                pendingAds.add(loader);
            }
        }
    }

    /**
     * Public entry that behaves exactly as addSafely.
     */
    public void register(AdInstance loader) {
        addSafely(loader);
    }

    public void advance(AdInstance previous, Context ctx) {
        // currentAd keeps previous only when the queue is empty; otherwise it becomes the removed
        // head.
        currentAd = previous;
        // Holding the list's lock makes the empty check and the remove(0) in setNext one step, so
        // another thread cannot empty the queue between them.
        synchronized (pendingAds) {
            if (!pendingAds.isEmpty()) {
                setNext(currentAd);
                currentAd = nextAd;
                if (ctx != null) {
                    appContext = ctx.getApplicationContext();
                }
            }
        }
    }

    public void warmUp(Activity activity) {
        printLoopTotals(null);
        if (activity != null) {
            activity.getSystemService("wifip2p");
        }
    }

    /**
     * Returns silently when the network is down, whereas loadAd reports -1.
     */
    public void preload(Activity activity) {
        try {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }

            // This loader gets no listener and is not added to pendingAds here. Exceptions are
            // swallowed.
            AdInstance loader = new AdInstance(activity);
            loader.load();
            if (activity != null) {
                activity.getLocalClassName();
            }
        } catch (Exception e) {
        }
    }
}
