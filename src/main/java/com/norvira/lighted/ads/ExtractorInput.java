/*
 * Byte source an extractor reads through. Peek calls move only the peek cursor, so probing can
 * look ahead and resetPeekPosition returns it to the read position. read and skip consume bytes,
 * and the fully forms either cover all requested bytes or report end of input.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

/**
 * Media bytes read in order, with a peek cursor that can look ahead of the read position without
 * consuming. Reads and skips start at the read position and reset the peek cursor to it.
 */
public interface ExtractorInput {

    /**
     * Reads up to length bytes; returns how many, or -1 at the end of input.
     */
    int read(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /**
     * Reads exactly length bytes. Returns false if the input ended before any byte was read and
     * allowEndOfInput is set; an end met part way throws EOFException.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /**
     * Skips up to length bytes; returns how many, or -1 at the end of input.
     */
    int skip(int length) throws IOException, InterruptedException;

    void skipFully(int length) throws IOException, InterruptedException;

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

    boolean advancePeekPosition(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void advancePeekPosition(int length) throws IOException, InterruptedException;

    void resetPeekPosition();

    /**
     * Both positions are byte offsets from the start of the input. The peek position is never
     * behind the read position, since peeking starts from it.
     */
    long getPeekPosition();

    long getPosition();

    /**
     * The length of the input, or -1 if unknown.
     */
    long getLength();
}
