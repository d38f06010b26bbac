/*
 * Maps a time in microseconds to one or two SeekPoints, each a time paired with the byte position
 * to read from. isSeekable and getDurationUs describe the stream as a whole.
 */
package com.norvira.lighted.ads;

/**
 * Maps seek times to byte positions in a stream.
 */
public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /**
     * A time and the byte position to read from for it.
     */
    final class SeekPoint {

        public final long timeUs;
        public final long position;

        public SeekPoint(long timeUs, long position) {
            this.timeUs = timeUs;
            this.position = position;
        }
    }

    /**
     * One or two points around a seek time; with one, both fields hold it.
     */
    class SeekPoints {

        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            // Passing the same point twice keeps the rule that both fields are set when only one
            // point exists.
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
