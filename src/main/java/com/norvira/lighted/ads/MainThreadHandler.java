/*
 * Handler base whose messages and posted runnables always run on the main thread, whatever thread
 * creates it.
 */
package com.norvira.lighted.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the main looper; subclasses override handleMessage.
 */
public class MainThreadHandler extends Handler {

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
