/*
 * Callbacks for a session opening and closing, each given a LifecycleObserver.
 */
package com.norvira.lighted.ads;

public interface SessionListener {
    void onOpen(LifecycleObserver observer);
    void onClose(LifecycleObserver observer);
}
