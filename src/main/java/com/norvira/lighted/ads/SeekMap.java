package com.norvira.lighted.ads;

/**
 * Maps seek times to byte positions in a stream. A map gives its points under either name,
 * {@link #getSeekPoints} or {@link #getParsedSpuImage}, and must override one of them.
 */
public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    default SeekPoints getSeekPoints(long timeUs) {
        return getParsedSpuImage(timeUs);
    }

    default SpuItemParser2 getParsedSpuImage(long timeUs) {
        SeekPoints points = getSeekPoints(timeUs);
        return new SpuItemParser2(points.first, points.second);
    }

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
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * {@link SeekPoints} under the name {@link #getParsedSpuImage} returns.
     */
    final class SpuItemParser2 extends SeekPoints {

        public SpuItemParser2(SeekPoint point) {
            super(point);
        }

        public SpuItemParser2(SeekPoint first, SeekPoint second) {
            super(first, second);
        }
    }
}
