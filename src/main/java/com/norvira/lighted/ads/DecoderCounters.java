package com.norvira.lighted.ads;

/**
 * Counts kept by a decoder on its playback thread and read on others.
 */
public final class DecoderCounters {

    /**
     * Makes the counts written before this call on one thread visible to a thread that calls it
     * later.
     */
    public synchronized void ensureUpdated() {
        // Entering and leaving the monitor is the memory barrier.
    }
}
