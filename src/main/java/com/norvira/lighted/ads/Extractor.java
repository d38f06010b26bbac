/*
 * Contract for a container parser. probe peeks to pick a format, and init hands over the output
 * for tracks and the seek map. read is then called repeatedly until it returns
 * RESULT_END_OF_INPUT, with the input reopened whenever it returns RESULT_SEEK.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

/**
 * Pulls samples out of a container format.
 */
public interface Extractor {

    /** {@link #read} may be called again. */
    int RESULT_CONTINUE = 0;
    /** The caller must reopen the input at the position set in the {@link PositionHolder}. */
    int RESULT_SEEK = 1;
    /** The input has ended. */
    int RESULT_END_OF_INPUT = -1;

    /**
     * Returns whether the input looks like this extractor's format. Only peeks.
     */
    boolean probe(ExtractorInput input) throws IOException, InterruptedException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException;

    /**
     * Tells that the next input starts at seekPosition, to be read from timeUs.
     */
    void seek(long seekPosition, long timeUs);

    void release();
}
