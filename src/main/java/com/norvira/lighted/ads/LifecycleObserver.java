package com.norvira.lighted.ads;

/**
 * Marks a class that observes a Lifecycle.
 */
public interface LifecycleObserver {
}
