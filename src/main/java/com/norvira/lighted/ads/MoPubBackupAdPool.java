/*
 * Keeps a backup stock of MoPub interstitials, at most one per configured ad unit id. requestAd
 * drops expired entries and, when fewer ads are pending than ids exist, collects the missing ids
 * through the wrapping cursor nextId. It hands them to startLoading, which sets loading, arms a
 * one-minute timeout and calls loadFromList; that starts one id every 5 seconds on the main
 * looper. Each ad puts itself into the static pendingAds when it loads, and getNextAd pops the
 * first valid one.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one shared, static queue of loaded ads and cycles through the configured ad unit ids. A
 * single instance is created lazily and then reused.
 * It holds MoPub interstitials (MoPubBackupAd) of network "monCas"; InterstitialAdController asks
 * it when MoPubAdPool has no ready ad.
 */
public class MoPubBackupAdPool {

    public static int limit = 18;
    /**
     * Volatile so that the double-checked creation in setInstance hands other threads a fully
     * built object.
     */
    public static volatile MoPubBackupAdPool instance = null;

    /**
     * Scratch slot for setInstance; after each call it refers to the same object as instance.
     */
    public static MoPubBackupAdPool currentInstance = null;


    /**
     * Static, so every pool object shares one queue; the synchronized wrapper locks each single
     * call on the list.
     */
    public static final List<MoPubBackupAd> pendingAds = Collections.synchronizedList(new LinkedList<MoPubBackupAd>());

    /**
     * Result of the last getNextAd walk; it is null when the queue ran dry.
     */
    public MoPubBackupAd currentAd;
    public MoPubBackupAd pendingAd;


    /**
     * Starts at Integer.MAX_VALUE so the first nextId call sees index > size and chooseIndex picks
     * a random start.
     */
    public int index = Integer.MAX_VALUE;
    public View adView;
    /**
     * True from startLoading until loadFromList meets an empty list or the one-minute timeout
     * fires.
     */
    public boolean loading;


    /**
     * Message 2000 only clears the loading flag. startLoading arms it for one minute, dropping any
     * 2000 message that is already queued.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 2000) {

                loading = false;
            }
        }
    };


    public static MoPubBackupAdPool getInstance() {

        // Passing the current field makes setInstance return at once when it is already set.
        // Otherwise it creates the instance under the class lock with a second check.
        setInstance(instance);

        return instance;
    }

    public static void setInstance(MoPubBackupAdPool inst) {
        // A non-null argument is only copied into currentInstance. The field instance changes only
        // while it is still null, and then only once, under the class lock.
        currentInstance = inst;

        if(currentInstance == null) {

            synchronized (MoPubBackupAdPool.class) {

                currentInstance = instance;

                if(currentInstance == null) {

                    currentInstance = new MoPubBackupAdPool();
                    instance = currentInstance;
                }
            }
        }
    }


    /**
     * Loads one ad from a randomly chosen id. Callback failure codes are -1 for no network, -2 for
     * no ids, -3 when the ids contain the marker id, and -4 for any exception.
     */
    public void load(Activity context, AdLoadCallback callback) {

        try {

            // The network is checked before the ids are read, so with no connection -1 is reported
            // even when no ids are configured.
            if(!NetworkUtils.isNetworkAvailable(context)) {

                if(callback != null) {
                    callback.onAdFailedToLoad(-1);
                }

                return;
            }

            List<String> ids = AdUnitProvider.getAdUnitIds(context);

            prepareLayout(context);

            if(ids == null || ids.isEmpty()) {

                if(callback != null) {
                    callback.onAdFailedToLoad(-2);
                }

                return;
            }

            if(ids.contains("fauOpeOqe")) {

                if(callback != null) {
                    callback.onAdFailedToLoad(-3);
                }

                return;
            }


            // The ids are non-empty here, so nextInt never gets 0 and the index falls in [0,
            // size).
            String adId = ids.get(new Random().nextInt(ids.size()));

            // The callback is attached before loading so it hears the load result. On success the
            // ad also queues itself into pendingAds through queueAd.
            MoPubBackupAd instance = new MoPubBackupAd(context, adId);
            instance.setCallback(callback);

            loadAd(instance);

        } catch (Exception e) {

            if(callback != null) {
                callback.onAdFailedToLoad(-4);
            }
        }
    }


    public void prepareLayout(Activity context) throws Exception {

        if(context == null) {
            return;
        }

        context.getLayoutInflater();
    }

    /**
     * Called from each ad's loaded event; an exception from addPending is caught, so the ad is
     * then simply left out of the queue.
     */
    public void queueAd(MoPubBackupAd instance) {

        // True only when limit > 101, so with limit at 18 retry is not reached.
        if(exceedsLimit()) {
            retry();
        }

        try {
            addPending(instance);
        } catch (Exception e) {
        }
    }

    // checks before loading ads
    public void cleanup() throws Exception {

        // remove invalid ads
        removeInvalid();
    }


    /**
     * Returns early while a batch is in flight. Otherwise it drops invalid pending ads. If fewer
     * ads are pending than ids exist, it gathers the ids not yet pending and loads them one after
     * another.
     */
    public void requestAd(Activity activity) {

        try {

            // A batch is in flight. The flag is cleared by loadFromList at the end of its list or
            // by the timeout.
            if(loading) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }

            List<String> ids = AdUnitProvider.getAdUnitIds(activity);

            if (adView != null) {
                adView.getSolidColor();
            }

            // no ids configured, quit immediately
            if (ids == null || ids.isEmpty()) {
                return;
            }

            if (ids.contains("fauOpeOqe")) {
                return;
            }

            // Expired ads are dropped first, so they neither count toward the size check nor hide
            // their id from containsId.
            cleanup();

            // load ads only when they are needed
            if (pendingAds.size() < ids.size()) {

                // A mutable ArrayList, because loadFromList removes each id from it as that id is
                // loaded.
                final ArrayList<String> newIds = new ArrayList<>();

                // The iterator only bounds the loop to ids.size() rounds. Each id comes from the
                // wrapping index in nextId, so over those rounds every id is visited once.
                Iterator<String> idIterator = ids.iterator();

                if(adView != null) {
                    adView.isSelected();
                }

                // collect the ids that are not pending yet
                while(idIterator.hasNext()) {

                    idIterator.next();

                    String id = nextId(activity);

                    // nextId returns null when the ids are gone, contain the marker, or an
                    // exception occurs, so that round adds nothing.
                    if(TextUtils.isEmpty(id)) {
                        continue;
                    }

                    if(!containsId(id)) {

                        appendId(newIds, id);

                        if(adView != null) {
                            adView.getBaseline();
                        }
                    }
                }


                // If newIds ends up empty, loadFromList clears loading and the timeout at once.
                startLoading(activity, newIds);
                finishLoad(activity);
            }

        } catch (Exception e) {
        }
    }

    public void loadAd(MoPubBackupAd ad) throws Exception {

        // Only starts the request; the ad adds itself to pendingAds when its loaded event fires.
        ad.load();
    }

    public void finishLoad(Activity context) throws Exception {

        if(context == null) {
            return;
        }

        context.getIntent();
    }

    // check that ads are still alive, if not, remove them
    public final void removeInvalid() {

        try {

            if(pendingAds == null || pendingAds.isEmpty()) {
                return;
            }

            Iterator<MoPubBackupAd> itr = pendingAds.iterator();

            removeExpired(itr);


        } catch (Exception e) {

        }
    }


    /**
     * Removes through the iterator so the list is not changed under the walk. Null entries are
     * kept.
     */
    public void removeExpired(Iterator<MoPubBackupAd> itr) throws Exception{

        // note: check if ads are still alive.

        while(itr.hasNext()) {

            MoPubBackupAd instance = itr.next();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if(adView != null) {
                    adView.getMinimumWidth();
                }
            }

            // An ad loaded 55 minutes or more ago fails isValid and is dropped here.
            if(instance != null && !instance.isValid()) {
                itr.remove();

                if(adView != null) {
                    adView.getPivotY();
                }
            }
        }
    }

    // gets the next ID
    public String nextId(Activity activity) {

        try {

            // The list is read afresh on each call, so a change in the configured ids takes effect
            // at the next id.
            List<String> ids = AdUnitProvider.getAdUnitIds(activity);

            if(ids == null || ids.isEmpty()) {

                return null;
            }

            if(ids.contains("fauOpeOqe")) {
                return null;
            }

            // Rerandomizes only when index is past the end, which happens on the first call or
            // after the list shrank. The increment below then moves one step. Example: with 3 ids
            // and a random pick of 2, index becomes 3 and wraps to 0.
            chooseIndex(ids, activity);

            index++;

            // Wrapping lets repeated calls cycle through every id in order from the random start.
            if(index >= ids.size()) {
                index = 0;
            }

            return ids.get(index);

        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Consumes the list, so it must be mutable. It removes the head, starts that ad, and schedules
     * the rest through loadNext 5 seconds later. A null or empty list ends the batch by clearing
     * loading and the timeout.
     */
    public void loadFromList(final List<String> ids, final Activity activity) {

        try {

            if (ids == null || ids.isEmpty()) {

                loading = false;

                cancelTimeout();

                return;
            }

            Iterator<String> idIterator = ids.iterator();

            if (idIterator.hasNext()) {

                String id = idIterator.next();

                // Removing the head shrinks the shared list, so each delayed call takes the next
                // id. Example: with [a, b, c], a starts at once, b after 5 s and c after 10 s; the
                // call at 15 s finds the list empty and clears loading.
                idIterator.remove();

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && adView != null) {
                    adView.getScrollBarSize();
                }

                MoPubBackupAd ad = new MoPubBackupAd(activity, id);
                loadAd(ad);

                // The follow-up runs on the main looper through loadNext and dispatch. A batch of
                // n ids ends about 5·n seconds after it starts, so past 12 ids the one-minute
                // timeout clears loading first.
                if(timeoutHandler != null) {

                    timeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loadNext(MoPubBackupAdPool.this, activity, ids);
                        }
                    }, TimeUnit.SECONDS.toMillis(5));
                }
            }

        } catch (Exception e) {

        }
    }

    public void reportError(Context context) {
        EventLogger.logEvent(context, "2558");
    }

    public void reportResult(MoPubBackupAd adInstance, Context context) {

        // A null result, meaning no valid ad was found, logs one event; a found ad logs another.
        if(adInstance == null) {

            reportError(context);
            return;
        }

        EventLogger.logEvent(context, "2218");
    }

    public static int size;
    public static int[] picks;
    public static int solutionCount;

    public void retry() {

        search(solutionCount);

        if(adView != null) {
            adView.isSaveEnabled();
        }
    }

    public final boolean exceedsLimit() {

        if(limit > 101) {
            return true;
        }

        return false;
    }



    public void removeAd(MoPubBackupAd ad) {

        // Called when an ad is shown. An ad already taken by getNextAd is no longer queued, so the
        // call then does nothing.
        try {

            if(pendingAds.isEmpty()) {
                return;
            }

            if(!pendingAds.contains(ad)) {
                return;
            }
            pendingAds.remove(ad);

        } catch (Exception e) {

        }
    }

    /**
     * Backtracks over picks[1..size-1], each taking a value in 1..size-1. Assignments with no
     * repeated value are printed and counted. countsPerType has 5 slots, so values must stay at 4
     * or below, and the print reads picks[1] to picks[4].
     */
    public static void search(int k) {

        if(k >= size) {

            int[] countsPerType = new int[5];
            boolean countsValid = true;

            for (int i = 1; i < size; i++) {

                countsPerType[picks[i]]++;

                if(countsPerType[picks[i]] > 1) {
                    countsValid = false;
                }
            }

            if(countsValid) {

                System.out.println("" + picks[1] + picks[2] + picks[3] + picks[4]);

                solutionCount++;
            }

            return;
        }

        permute(k);
    }


    /**
     * Tries each value at position k and continues the search from the next position.
     */
    public static void permute(int k) {

        for (int i = 1; i < size; i++) {

            picks[k] = i;

            search(k + 1);
        }
    }

    public void chooseIndex(List<String> idList, Activity activity) throws Exception {

        // The test is strictly greater, so an index equal to the size is kept and nextId wraps it
        // to 0. Example: with 3 ids, index 3 becomes 4 and wraps to 0, while the starting
        // Integer.MAX_VALUE draws a random index in [0, 3).
        if(index > idList.size()) {
            index = (new Random()).nextInt(idList.size());

            if (activity != null) {
                // The view is looked up only when the index is redrawn.
                adView = activity.findViewById(R.id.rfrontlamplight_view);
            }
        }
    }


    /**
     * Moves the queue head into currentAd. With an empty queue, currentAd stays as the argument.
     */
    public void advance(MoPubBackupAd ad) {

        currentAd = ad;

        if (!pendingAds.isEmpty()) {

            takeFirst(currentAd);

            currentAd = pendingAd;
        }
    }

    // takes first pending
    public void takeFirst(MoPubBackupAd ad) {
        pendingAd = ad;

        // remove(0) throws on an empty list, so advance checks isEmpty before calling this.
        pendingAd = pendingAds.remove(0);
    }


    public static void loadNext(MoPubBackupAdPool pool, Activity activity, final List<String> ids) {
        pool.dispatch(activity, ids);
    }

    public final void dispatch(Activity context, List<String> idList) {

        loadFromList(idList, context);
    }

    /**
     * Pops pending ads until one is valid or the queue runs out. It returns null after logging
     * when the queue starts empty.
     */
    public Ad getNextAd(Context context) {

        EventLogger.logEvent(context, "1164");

        if(pendingAds.isEmpty()) {

            EventLogger.logEvent(context, "1478");
            return null;
        }

        do {

            // Once the queue empties, advance(null) leaves currentAd null, which ends the loop.
            advance(null);

        } while(currentAd != null && !currentAd.isValid());

        // Example: with a queue of [expired, valid], the first pass takes the expired ad and the
        // second takes the valid one, which ends the loop and leaves the queue empty. If every ad
        // was expired, currentAd is null here.
        reportResult(currentAd, context);

        return currentAd;
    }

    public static boolean setLoading(MoPubBackupAdPool pool, boolean b) {

        // Sets the flag directly and returns the same value; the timeout is left as it is.
        pool.loading = b;

        return b;
    }

    public void startLoading(Activity activity, List<String> ids) throws Exception {

        // Set before dispatch so that a second requestAd returns early while this batch runs.
        loading = true;

        if(timeoutHandler != null) {
            // Dropping any queued 2000 message restarts the one-minute window for each new batch.
            timeoutHandler.removeMessages(2000);

            if(adView != null) {
                adView.isShown();
            }

            timeoutHandler.sendEmptyMessageDelayed(2000, TimeUnit.MINUTES.toMillis(1));
        }

        dispatch(activity, ids);

    }

    public final boolean containsId(String id) {

        try {

            if (pendingAds == null || pendingAds.isEmpty()) {
                return false;
            }

            // Matches on adUnitId and skips null entries.
            for(MoPubBackupAd instance : pendingAds) {

                if(instance == null) {
                    continue;
                }

                if(TextUtils.equals(id, instance.adUnitId)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void addPending(MoPubBackupAd ad) throws Exception{

        // Ads equal to a pending one are not added again.
        if(pendingAds.contains(ad)) {
            return;
        }

        synchronized (pendingAds) {
            pendingAds.add(ad);
        }
    }

    public void cancelTimeout() throws Exception{

        // Only a 2000 message that is still waiting is removed; once it has fired, loading is
        // already false.
        if(timeoutHandler != null && timeoutHandler.hasMessages(2000)) {

            timeoutHandler.removeMessages(2000);
        }

    }

    public void appendId(List<String> ids, String id) throws Exception{

        // Changes the given list in place; requestAd passes its own newIds.
        ids.add(id);
    }
}
