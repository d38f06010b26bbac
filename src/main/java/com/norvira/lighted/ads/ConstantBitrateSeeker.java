/*
 * Maps playback time to byte offsets and back for a stream with a constant bitrate, so seeking
 * needs only arithmetic. The constructor derives data size and duration once; getSeekPoints rounds
 * a target time down to a frame boundary and converts it back. An unknown input length (-1) makes
 * the stream unseekable.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.C;

public class ConstantBitrateSeeker implements SeekMap {
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;
    public final long firstFramePosition;
    public final long inputLength;
    public final int frameSize;

    public ConstantBitrateSeeker(long inputLength, long firstFramePosition, int bitrate, int frameSize) {
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        // A frame size of -1 becomes 1, so positions then align to single bytes.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        if (inputLength == -1) {
            this.dataSize = -1;
            this.durationUs = C.TIME_UNSET;
            return;
        }
        this.dataSize = inputLength - firstFramePosition;
        this.durationUs = calculateDurationUs(inputLength, firstFramePosition, bitrate);
    }

    public static long calculateDurationUs(long dataSize, long firstFramePosition, int bitrate) {
        // Bytes times 8,000,000 over bits per second gives microseconds; e.g. 16,000 bytes at
        // 128,000 bps gives 1,000,000. A negative span clamps to zero.
        return (Math.max(0, dataSize - firstFramePosition) * 8000000) / bitrate;
    }

    public final long getSeekPosition(long timeUs) {
        // Truncates to a multiple of frameSize and clamps so the last whole frame still fits.
        return this.firstFramePosition + Util.constrainValue((((timeUs * this.bitrate) / 8000000) / this.frameSize) * this.frameSize, 0, this.dataSize - this.frameSize);
    }

    @Override
    public boolean isSeekable() {
        return this.dataSize != -1;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public long getTimeUsAtPosition(long position) {
        return calculateDurationUs(position, this.firstFramePosition, this.bitrate);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (this.dataSize == -1) {
            return new SeekPoints(new SeekPoint(0, this.firstFramePosition));
        }
        long seekPosition = getSeekPosition(timeUs);
        long timeUsAtPosition = getTimeUsAtPosition(seekPosition);
        SeekPoint seekPoint = new SeekPoint(timeUsAtPosition, seekPosition);
        // Adds a second point only when the rounded one lies before the target and another frame
        // fits within the input.
        if (timeUsAtPosition >= timeUs || this.frameSize + seekPosition >= this.inputLength) {
            return new SeekPoints(seekPoint);
        }
        seekPosition += this.frameSize;
        return new SeekPoints(seekPoint, new SeekPoint(getTimeUsAtPosition(seekPosition), seekPosition));
    }
}
