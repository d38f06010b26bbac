/*
 * Delays a network's preload by delaySeconds on the main looper, then gives it an activity: the
 * context itself if it is one, else AdActivityManager's current activity. With neither available,
 * the preloader is parked once in the static waiting list. runWaiting later preloads every parked
 * entry against the activity it is given and empties the list.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A network's preload trigger: load(context, delaySeconds) preloads its pool on the main looper
 * after the delay, as AdActivityManager.scheduleBackgroundAd times its message. The wrappers
 * need an activity: an activity context is used as is, else the activity in front
 * (AdActivityManager); with none in front the preload waits for the next resumed activity.
 */
public abstract class DelayedPreloader {
    /**
     * Shared by every subclass and used without a lock. load's runnable only touches it on the
     * main looper, and its contains check keeps each preloader in the list at most once.
     */
    static final List<DelayedPreloader> waiting = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void load(final Context context, int delaySeconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = context instanceof Activity ? (Activity) context : AdActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    preload(activity);
                } else if (!waiting.contains(DelayedPreloader.this)) {
                    waiting.add(DelayedPreloader.this);
                }
            }
        }, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    static void runWaiting(Activity activity) {
        // Copies the list, then clears it, before any preload runs. A preloader that parks itself
        // again during the loop therefore lands in the fresh list, not in the one being iterated.
        List<DelayedPreloader> due = new ArrayList<>(waiting);
        waiting.clear();
        for (DelayedPreloader preloader : due) {
            preloader.preload(activity);
        }
    }

    public abstract void preload(Activity activity);
}
