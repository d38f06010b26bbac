/*
 * Holds a bit set of flags, which clear resets to zero.
 */
package com.norvira.lighted.ads;

/**
 * A buffer with flags.
 */
public abstract class Buffer {

    public int flags;

    public void clear() {
        flags = 0;
    }

    public final boolean getFlag(int flag) {
        // True only when every bit of the mask is set.
        return (flags & flag) == flag;
    }
}
