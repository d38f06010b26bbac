/*
 * Peeks one Ogg page header without consuming it. The fixed 27 bytes give the type, the granule
 * and the segment count, and then the lacing table gives the body size. StreamReader reuses one
 * instance for every page, so each populate starts with reset.
 */
package com.norvira.lighted.ads;

import java.io.EOFException;
import java.io.IOException;

/**
 * The header of an Ogg page: "OggS", version 0, type flags (0x01 continued packet, 0x02 first
 * page, 0x04 last page), granule position, serial, sequence, checksum and the lacing values.
 */
public final class PageHeader {

    private static final int FIXED_SIZE = 27;

    public int type;
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int bodySize;
    /**
     * Only the first pageSegmentCount entries belong to the current page, because reset leaves
     * older values in place.
     */
    public final int[] laces = new int[255];

    /**
     * Holds the fixed header bytes first and then the lacing values.
     */
    private final byte[] scratch = new byte[255];

    public void reset() {
        type = 0;
        granulePosition = 0;
        pageSegmentCount = 0;
        headerSize = 0;
        bodySize = 0;
    }

    /**
     * Peeks a page header at the input's peek position. When no page header is there, returns
     * false if quiet, else throws.
     */
    public boolean populate(ExtractorInput input, boolean quiet)
            throws IOException, InterruptedException {
        reset();
        // A length of -1 means the length is unknown; the peek is then tried and may still find
        // the end of input.
        boolean enoughBytes = input.getLength() == -1
                || input.getLength() - input.getPeekPosition() >= FIXED_SIZE;
        if (!enoughBytes || !input.peekFully(scratch, 0, FIXED_SIZE, true)) {
            if (quiet) {
                return false;
            }
            throw new EOFException();
        }
        if (scratch[0] != 'O' || scratch[1] != 'g' || scratch[2] != 'g' || scratch[3] != 'S'
                || scratch[4] != 0) {
            if (quiet) {
                return false;
            }
            throw new ParserException("Not an Ogg page header");
        }
        type = scratch[5] & 0xFF;
        // Bytes 6 to 13 hold the granule little-endian, so they are folded from the highest byte
        // down. For example, bytes 6 to 13 of 0x80 0x3E 0 … 0 give 0x3E80 = 16000.
        for (int i = 13; i >= 6; i--) {
            granulePosition = (granulePosition << 8) | (scratch[i] & 0xFF);
        }
        pageSegmentCount = scratch[26] & 0xFF;
        // The header ends after the lacing table, so a page with 3 segments has a 30-byte header.
        // The caller skips this many bytes before the body.
        headerSize = FIXED_SIZE + pageSegmentCount;
        // Continues peeking right after the 27 fixed bytes, so these are the lacing values.
        input.peekFully(scratch, 0, pageSegmentCount);
        for (int i = 0; i < pageSegmentCount; i++) {
            laces[i] = scratch[i] & 0xFF;
            // Each lace is 0 to 255, so one page body holds at most 255 × 255 = 65025 bytes.
            bodySize += laces[i];
        }
        return true;
    }
}
