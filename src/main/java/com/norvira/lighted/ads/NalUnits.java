/*
 * Shared constants for NAL unit streams; the class cannot be instantiated.
 */
package com.norvira.lighted.ads;

/**
 * Constants of H.264/H.265 NAL unit streams.
 */
public final class NalUnits {

    /** The Annex B start code that precedes each NAL unit. */
    public static final byte[] START_CODE = {0, 0, 0, 1};

    private NalUnits() {
    }
}
