/*
 * Keeps a shared list of preloaded ad entries that one lazily created instance refills and drains.
 * requestAds checks the loading flag, the network and the configured id list, then prunes invalid
 * entries. When fewer entries are pooled than there are ids, fillAds picks ids by rotation through
 * nextAdId, skipping those already pooled, and loadNext creates and loads one entry per id, five
 * seconds apart, on the main-thread handler. The loading flag blocks further refills until the
 * list empties or message 3000 fires a minute later. pollAd takes entries from the front, and
 * loadAd loads one random entry outside the pool for a callback.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide pool of preloaded ad entries. requestAds refills it from the configured ids, and
 * pollAd hands entries out.
 */
public class TapdaqAdPool {

    /**
     * The wrapper locks each single call, but walking the list with an iterator is not covered by
     * that lock.
     */
    public static final List<AdEntry> pendingAds =
            Collections.synchronizedList(new LinkedList<>());
    /**
     * Volatile is needed so the double-checked lock in obtain() never hands out a partly built
     * instance.
     */
    public static volatile TapdaqAdPool instance = null;
    /**
     * Being larger than any list size, the start value forces nextAdId to pick a random starting
     * position on first use.
     */
    public int adIndex = Integer.MAX_VALUE;
    /**
     * Guard read by requestAds. It is set in fillAds and cleared either by message 3000 or when
     * loadNext finds the list empty.
     */
    public boolean loading;
    /**
     * Created in the constructor on the main looper, so its messages and the delayed load steps
     * run on the main thread.
     */
    public Handler handler;
    public static boolean enabled;
    /**
     * Stays 0 until setInterval is called, and resetTimer does nothing while it is 0.
     */
    public int loadInterval;

    public static void initialize(String[] strArray) {
    }

    public TapdaqAdPool() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 3000 clears the loading flag, ending the guard in requestAds.
                    case 3000:
                        loading = false;
                        break;
                    // applyDelay sleeps, so it runs on a thread of its own, off the main looper.
                    case 3020:
                        // The context arrives wrapped in the LoadMessage built by sendLoadMessage.
                        final LoadMessage message = (LoadMessage) msg.obj;
                        new Thread() {
                            @Override
                            public void run() {
                                delay(message.context);
                            }
                        }.start();
                        break;
                }
            }
        };
    }

    /**
     * Same as addAdIfAbsent, so an entry already pooled is not added twice.
     */
    public void addAd(AdEntry entry) {
        addAdIfAbsent(entry);
    }

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from building two instances.
     */
    public static TapdaqAdPool obtain() {
        if (instance == null) {
            synchronized (TapdaqAdPool.class) {
                if (instance == null) {
                    instance = new TapdaqAdPool();
                }
            }
        }
        return instance;
    }

    public void addAdIfAbsent(final AdEntry entry) {
        try {
            // Entries already pooled (by equals) are skipped, and failures are dropped silently.
            if (!pendingAds.contains(entry)) {
                addAdToPool(entry);
            }
        } catch (Exception e) {
        }
    }

    public final void cleanUp() {
        removeExpired();
    }

    /**
     * Logs an event on every call, and a second one when the pool is empty at the start. Entries
     * are taken from the front, so the oldest one added is handed out first.
     */
    public Ad pollAd(Context context) {
        EventLogger.logEvent(context, "470");
        if (pendingAds.isEmpty()) {
            EventLogger.logEvent(context, "6345");
            return null;
        }
        AdEntry entry;
        // Skip entries that are no longer valid; null once the pool runs out.
        do {
            if (!pendingAds.isEmpty()) {
                entry = pendingAds.remove(0);
            } else {
                entry = null;
            }
        } while (entry != null && !entry.isValid());
        // Invalid entries taken off the pool on the way are discarded, not put back.
        handleAdResult(entry, context);
        // The caller gets null when every remaining entry was invalid, and handleAdResult has
        // already logged which of the two cases happened.
        return entry;
    }

    public void trackEvent(Context context) {
        EventLogger.logEvent(context, "9620");
    }

    /**
     * Any exception ends the sweep silently, leaving the later entries unchecked.
     */
    public void removeExpired() {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                Iterator<AdEntry> iterator = pendingAds.iterator();
                while (iterator.hasNext()) {
                    AdEntry entry = iterator.next();
                    // Null entries are left in place.
                    if (entry != null && (!entry.isValid())) {
                        removeCurrent(iterator);
                    }
                }
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Removes the entry last returned by the iterator from the backing list.
     */
    public void removeCurrent(Iterator<AdEntry> iterator) throws Exception {
        iterator.remove();
    }

    /**
     * Reschedules the single 3020 message. When it is handled, that message starts a thread that
     * sleeps through applyDelay.
     */
    public void resetTimer(Context context) {
        // An interval of 0 turns the timer off, and no other value is read here.
        if (loadInterval == 0) {
            return;
        }
        if (handler != null) {
            // Any queued 3020 is removed first so that only one stays pending.
            if (handler.hasMessages(3020)) {
                handler.removeMessages(3020);
                if (context != null) {
                    context.getMainLooper();
                }
            }
            // The stored value must be a Long, or the cast throws out of this method. The default
            // is 1000 ms.
            long delay = (Long) ConfigPrefs.get(context, "thiFro", 1000L);
            // For example, with the default value the 3020 message is handled about one second
            // later.
            sendLoadMessage(context, delay);
        }
    }

    public void delay(Context context) {
        applyDelay(context);
    }

    // Blocks the calling thread for a configured number of milliseconds.
    public void applyDelay(Context context) {
        try {
            // The stored range string is turned into a millisecond count by
            // AccessGuard.parseRandomRange. Any exception while reading or parsing skips the
            // sleep.
            String valueStr = (String) ConfigPrefs.get(context, "proNodJdj", "");
            int delay = AccessGuard.parseRandomRange(valueStr);
            EventLogger.logEvent(context, "4521");
            // Interruption and parse failures are both swallowed.
            Thread.sleep(delay);
        } catch (Exception ignored) {
        }
    }

    /**
     * The message carries the context in a LoadMessage so the handler can pass it on to the delay
     * thread.
     */
    public void sendLoadMessage(Context context, long delay) {
        LoadMessage messageEvent = new LoadMessage();
        messageEvent.context = context;
        Message message = Message.obtain();
        message.what = 3020;
        message.obj = messageEvent;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Stores the interval that resetTimer checks; a value of 0 disables the timer.
     */
    public void setInterval(int interval) {
        if (isEnabled()) {
            initialize(null);
        }
        loadInterval = interval;
    }

    /**
     * Each early return leaves the pool as it is, and any exception in the chain is swallowed. If
     * fillAds throws after setting loading, message 3000 still clears the flag a minute later.
     */
    public void requestAds(Activity activity) {
        try {
            // Prevents a second refill while a load chain is running.
            if (loading) {
                return;
            }
            if (!NetworkUtils.isConnected(activity)) {
                return;
            }
            List<String> adIds = AdConfig.getAdIds(activity);
            if (adIds == null || adIds.isEmpty()) {
                return;
            }
            // A list containing this id turns off loading entirely.
            if (adIds.contains("fauOpeOqe")) {
                return;
            }
            refreshAds(adIds, activity);
        } catch (Exception ignored) {
        }
    }

    public void refreshAds(List<String> adIds, Activity activity) throws Exception {
        cleanUp();
        // Refills only when the pool holds fewer entries than there are ids. For example, with 3
        // ids and 1 pooled entry, it fills.
        if (pendingAds.size() < adIds.size()) {
            fillAds(adIds, activity);
        }
    }

    public void fillAds(List<String> adIds, Activity activity) throws Exception {
        // Holds the ids to load this round, in rotation order.
        List<String> list = new ArrayList<>();
        // Each pass advances the rotation once, so a full loop visits every id exactly once and
        // skips those already pooled.
        for (String id : adIds) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity != null) {
                    activity.isInMultiWindowMode();
                }
            }
            // nextAdId reads the id list again on each pass and may return null, which collectAdId
            // leaves out.
            String nextId = nextAdId(activity);
            collectAdId(nextId, list);
        }
        // Set before the chain starts, and cleared when the list empties or by message 3000, which
        // is scheduled here afresh for one minute.
        loading = true;

        if (handler != null) {
            // Removing the old message first means repeated fills keep only one pending 3000,
            // timed from the latest fill.
            handler.removeMessages(3000);
            handler.sendEmptyMessageDelayed(3000,
                    TimeUnit.MINUTES.toMillis(1));
        }
        // The first step runs at once on the calling thread, and later steps come from the
        // handler.
        loadNext(activity, list);
    }

    // Loads the ids one by one, five seconds apart.
    public final void loadNext(final Activity activity, final List<String> list) {
        try {
            // An empty list ends the chain, clears the flag and drops any pending 3000.
            if (list == null || list.isEmpty()) {
                loading = false;
                if (handler != null && handler.hasMessages(3000)) {
                    cancelPendingLoad();
                }
                return;
            }
            // Only the first id is taken here; the rest wait for the delayed call. For example,
            // three ids load at about 0, 5 and 10 seconds, and the call at 15 seconds finds the
            // list empty and clears loading.
            Iterator<String> iterator = list.iterator();
            if (iterator.hasNext()) {
                loadNextAd(iterator, activity, list);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null or empty ids, and ids already held by a pooled entry, are left out.
     */
    public void collectAdId(String id, List<String> list) throws Exception {
        if (!TextUtils.isEmpty(id)) {
            if (!hasAdWithId(id)) {
                addId(list, id);
            }
        }
    }

    public void loadNextAd(Iterator<String> iterator, final Activity activity, final List<String> list)
            throws Exception {
        String id = iterator.next();
        // Removing the id makes each step consume one, since the same list is shared by every
        // delayed step.
        iterator.remove();
        // The entry is loaded here but is not added to pendingAds by this method.
        AdEntry entry = new AdEntry(activity, id);
        entry.load();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity != null) {
                activity.getMediaController();
            }
        }
        // Without a handler the chain stops after this one id, and loading stays true.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNext(activity, list);
                }
            }, TimeUnit.SECONDS.toMillis(5));
        }
    }

    public void cancelPendingLoad() throws Exception {
        handler.removeMessages(3000);
    }

    /**
     * Ids are compared with TextUtils.equals, so a null id matches a pooled entry whose id is also
     * null. An exception while walking the list returns false.
     */
    public final boolean hasAdWithId(String id) {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                Iterator<AdEntry> iter = pendingAds.iterator();
                while (iter.hasNext()) {
                    AdEntry entry = iter.next();
                    if (entry != null && TextUtils.equals(id, entry.id)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Returns the ad id after the previous one, starting at a random position.
    public String nextAdId(Activity activity) {
        try {
            List<String> adIds = AdConfig.getAdIds(activity);
            // adIndex is shared across calls, so the rotation continues from one fill to the next.
            verifyActivity(activity);

            if (adIds == null || adIds.isEmpty()) {
                return null;
            }

            if (adIds.contains("fauOpeOqe")) {
                return null;
            }

            // An index equal to the size wraps to 0 below. For example, with size 3 and random
            // value 2, the increment gives 3, so ids.get(0) is returned.
            if (adIndex > adIds.size()) {
                adIndex = new Random().nextInt(adIds.size());
                if (activity != null) {
                    activity.getTitle();
                }
            }
            adIndex++;
            if (adIndex >= adIds.size()) {
                adIndex = 0;
            }
            return adIds.get(adIndex);
        } catch (Exception e) {
        }
        return null;
    }

    public void addAdToPool(AdEntry ad) throws Exception {
        // Holds the same lock that the synchronized wrapper uses for its single calls.
        synchronized (pendingAds) {
            pendingAds.add(ad);
        }
    }

    public void addId(List<String> list, String id) throws Exception {
        list.add(id);
    }

    /**
     * Logs one event when an entry is handed out and, through trackEvent, a different one when
     * none is.
     */
    public void handleAdResult(AdEntry entry, Context context) {
        if (entry != null) {
            EventLogger.logEvent(context, "4054");
        } else {
            trackEvent(context);
        }
    }

    public void discardAd(AdEntry entry) {
        removeAdIfPresent(entry);
    }

    /**
     * Removes by equals; a missing entry or any exception leaves the pool unchanged.
     */
    public void removeAdIfPresent(AdEntry entry) {
        try {
            if (!pendingAds.isEmpty() && pendingAds.contains(entry)) {
                removeAd(entry);
            }
        } catch (Exception ignored) {
        }
    }

    public void removeAd(AdEntry ad) throws Exception {
        pendingAds.remove(ad);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Failure codes passed to the callback: -1 offline, -2 no ids, -3 blocked id, -4 exception.
     * The entry loaded here bypasses the pool and the rotation.
     */
    public void loadAd(Activity activity, AdLoadCallback callback) {
        try {
            if (!NetworkUtils.isConnected(activity)) {
                notifyLoadFailed(callback);
                return;
            }
            List<String> adIds = AdConfig.getAdIds(activity);
            checkActivity(activity);

            if (adIds == null || adIds.isEmpty()) {
                if (callback != null) {
                    callback.onAdFailedToLoad(-2);
                }
                return;
            }

            if (adIds.contains("fauOpeOqe")) {
                if (callback != null) {
                    callback.onAdFailedToLoad(-3);
                }
                return;
            }
            // Any configured id may be chosen, with no regard to which ids are pooled or to
            // adIndex.
            String adId = adIds.get(new Random().nextInt(adIds.size()));
            AdEntry entry = new AdEntry(activity, adId);
            entry.setCallback(callback);
            // Success or failure of the load reaches the caller through the callback set on the
            // entry, not through this method.
            entry.load();
            verifyActivity(activity);
        } catch (Exception e) {
            if (callback != null) {
                callback.onAdFailedToLoad(-4);
            }
        }
    }

    public void checkActivity(Activity activity) throws Exception {
        if (activity != null) {
            activity.getWallpaperDesiredMinimumWidth();
        }
    }

    public void verifyActivity(Activity activity) throws Exception {
        if (activity != null) {
            activity.isTaskRoot();
        }
    }

    public void notifyLoadFailed(AdLoadCallback callback) throws Exception {
        if (callback != null) {
            callback.onAdFailedToLoad(-1);
        }
    }
}
