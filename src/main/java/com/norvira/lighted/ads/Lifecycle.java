package com.norvira.lighted.ads;

/**
 * The lifecycle a LifecycleHost hands out.
 */
public interface Lifecycle {
}
