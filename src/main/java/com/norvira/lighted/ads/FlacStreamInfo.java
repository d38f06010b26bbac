/*
 * Decodes sample rate, channel count, bit depth and total sample count from a FLAC STREAMINFO
 * block at a byte offset, and derives PCM bitrate and duration from them.
 */
package com.norvira.lighted.ads;

/**
 * FLAC StreamInfo
 */
public final class FlacStreamInfo {

    public final int sampleRate;

    public final int channelCount;

    public final int bitsPerSample;

    public final long totalSamples;

    public FlacStreamInfo(byte[] data, int offset) {
        BitReader bitReader = new BitReader(data);
        bitReader.skipBytes(offset);
        bitReader.readBits(16); // minBlockSize
        bitReader.readBits(16); // maxBlockSize
        bitReader.readBits(24); // minFrameSize
        bitReader.readBits(24); // maxFrameSize
        sampleRate = bitReader.readBits(20);
        channelCount = bitReader.readBits(3) + 1;
        bitsPerSample = bitReader.readBits(5) + 1;
        // The sample count is 36 bits: 4 high bits shifted up by 32, OR'd with 32 low bits masked
        // into a long so a set top bit is not sign-extended.
        totalSamples = (long) (bitReader.readBits(4) & 0xF) << 32
                | (bitReader.readBits(32) & 0xFFFFFFFFL);
    }

    public int getPcmBitrate() {
        return bitsPerSample * sampleRate;
    }

    public long getDurationUs() {
        // E.g. 441000 samples at 44100 Hz give 10,000,000 us; a sample rate of 0 makes this
        // division throw ArithmeticException.
        return (totalSamples * 1000000L) / sampleRate;
    }
}
