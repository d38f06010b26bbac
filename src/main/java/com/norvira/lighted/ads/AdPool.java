/*
 * Base queue of loaded ads for one network, built on DelayedPreloader so a round can be scheduled.
 * Subclasses supply the configured ids, each ad's id, a freshness test and the load call. Loaded
 * ads enter through addAdSafely and leave through removeAd or pollAd. preload prunes stale ads
 * before it checks which ids are queued, so an id whose ad went stale is loaded again. Every
 * compound step locks pendingAds itself, the same lock the synchronized list uses internally.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A queue of loaded ads of one network: preload starts one ad per configured id not queued yet,
 * pollAd hands out the oldest fresh ad and drops the stale ones on the way.
 */
public abstract class AdPool<T extends Ad> extends DelayedPreloader {
    /**
     * The list is synchronized, but iteration and check-then-add still need an explicit lock on
     * it, which each method here takes.
     */
    public final List<T> pendingAds = Collections.synchronizedList(new LinkedList<T>());

    public abstract List<String> getIds(Context context);

    public abstract String getId(T ad);

    public abstract boolean isFresh(T ad);

    public abstract void startLoad(Activity activity, String id);

    public void addAdSafely(T ad) {
        synchronized (pendingAds) {
            // contains and add run under one lock, so two callbacks for the same ad can't queue it
            // twice.
            if (!pendingAds.contains(ad)) {
                pendingAds.add(ad);
            }
        }
    }

    public void removeAd(T ad) {
        pendingAds.remove(ad);
    }

    public Ad pollAd(Context context) {
        synchronized (pendingAds) {
            // Takes ads from the head, oldest first, and drops each stale one before trying the
            // next; an empty queue gives null. Example: [stale A, fresh B, C] returns B and leaves
            // [C].
            while (!pendingAds.isEmpty()) {
                T ad = pendingAds.remove(0);
                if (isFresh(ad)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing offline or when the ids hold the "fauOpeOqe" marker.
     */
    @Override
    public void preload(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        List<String> ids = getIds(activity);
        if (ids.contains("fauOpeOqe")) {
            return;
        }
        // Stale ads are pruned first, so isQueued below ignores them and their ids get a new load.
        synchronized (pendingAds) {
            for (Iterator<T> iterator = pendingAds.iterator(); iterator.hasNext(); ) {
                if (!isFresh(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        for (String id : ids) {
            // Empty ids are skipped. An id counts as queued when any queued ad's getId equals it.
            // Loads already started but not yet added are not in the queue.
            if (!TextUtils.isEmpty(id) && !isQueued(id)) {
                startLoad(activity, id);
            }
        }
    }

    public boolean isQueued(String id) {
        synchronized (pendingAds) {
            for (T ad : pendingAds) {
                if (TextUtils.equals(id, getId(ad))) {
                    return true;
                }
            }
        }
        return false;
    }
}
