/*
 * Snapshot of an HLS media playlist whose total duration is worked out once in the constructor
 * from its last segment. Segments compare against a Long start time, which lets a start-ordered
 * segment list be binary searched by a playlist-relative time.
 */
package com.norvira.lighted.ads;

import java.util.List;

/**
 * An HLS media playlist: its segments from media sequence number mediaSequence on. Without an
 * end tag the playlist is live and grows.
 */
public final class HlsMediaPlaylist {

    /**
     * A media segment, timed from the start of its playlist.
     */
    public static final class Segment implements Comparable<Long> {

        public final String url;
        /** The segment to load before this one, or null. */
        public final Segment initializationSegment;
        public final long durationUs;
        public final long relativeStartTimeUs;
        /** The URI of the key the whole segment is encrypted with, or null. */
        public final String relativeKeyUri;

        public Segment(String url, Segment initializationSegment, long durationUs,
                       long relativeStartTimeUs, String relativeKeyUri) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.relativeKeyUri = relativeKeyUri;
        }

        @Override
        public int compareTo(Long relativeStartTimeUs) {
            // Orders by relativeStartTimeUs alone, so any segment starting at the key's time
            // compares equal to it.
            return Long.compare(this.relativeStartTimeUs, relativeStartTimeUs);
        }
    }

    public final String baseUri;
    public final long startTimeUs;
    public final long mediaSequence;
    public final boolean hasEndTag;
    public final boolean live;
    public final List<Segment> segments;
    public final long durationUs;

    public HlsMediaPlaylist(String baseUri, long startTimeUs, long mediaSequence, boolean hasEndTag,
                            List<Segment> segments) {
        this.baseUri = baseUri;
        this.startTimeUs = startTimeUs;
        this.mediaSequence = mediaSequence;
        this.hasEndTag = hasEndTag;
        // live is always the inverse of hasEndTag.
        this.live = !hasEndTag;
        this.segments = segments;
        // Only the last segment is read: its start plus its length. Example: a last segment at
        // 8,000,000 us lasting 2,000,000 us gives 10,000,000 us; an empty list gives 0.
        if (segments.isEmpty()) {
            durationUs = 0;
        } else {
            Segment last = segments.get(segments.size() - 1);
            durationUs = last.relativeStartTimeUs + last.durationUs;
        }
    }

    /**
     * Example: startTimeUs 5,000,000 with a 10,000,000 us duration ends at 15,000,000 us.
     */
    public long getEndTimeUs() {
        return startTimeUs + durationUs;
    }
}
