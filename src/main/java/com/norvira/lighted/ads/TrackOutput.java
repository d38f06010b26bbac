/*
 * Interface through which one track is given its data. setFormat gives the format, and sample
 * bytes are appended through appendFromInput or appendSampleData. outputSample then marks a sample
 * among the bytes already appended, with its time, flags and optional encryption data.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

import java.io.IOException;

/**
 * Receives one track's format, sample bytes and sample metadata.
 */
public interface TrackOutput {

    /**
     * How an encrypted sample is encrypted.
     */
    final class CryptoData {

        /**
         * Both values are stored as given; the key array is not copied.
         */
        public final int cryptoMode;
        public final byte[] encryptionKey;

        public CryptoData(int cryptoMode, byte[] encryptionKey) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
        }
    }

    void setFormat(Format format);

    /**
     * Appends up to length bytes from the input; returns how many, or -1 at an allowed end.
     */
    int appendFromInput(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void appendSampleData(ParsableBytes data, int length);

    /**
     * Ends a sample whose last size bytes, offset bytes before the newest appended byte, were
     * appended.
     */
    void outputSample(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
