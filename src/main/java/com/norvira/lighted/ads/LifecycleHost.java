/*
 * Declares one method that returns the Lifecycle this object belongs to.
 */
package com.norvira.lighted.ads;

/**
 * Something that has a Lifecycle.
 */
public interface LifecycleHost {
    Lifecycle getLifecycle();
}
