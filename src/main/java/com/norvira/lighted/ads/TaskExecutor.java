/*
 * Posts runnables to a handler bound to the main looper, so they run on the main thread in posting
 * order, queued rather than run inline.
 */
package com.norvira.lighted.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the scheduling callbacks on the main thread.
 */
public class TaskExecutor {

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public void executeOnMainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }
}
