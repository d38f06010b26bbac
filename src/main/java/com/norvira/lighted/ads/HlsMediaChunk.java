/*
 * Builds the load unit for one HLS segment. createInstance resolves the segment URL, and the
 * initialization segment URL when present, against the playlist's base URI into DataSpecs. It then
 * turns the segment's playlist-relative start into a period time and numbers the chunk by media
 * sequence plus segment index. The two keys are supplied by the caller and stored as given.
 */
package com.norvira.lighted.ads;

import android.net.Uri;

import androidx.media2.exoplayer.external.Format;

import java.util.List;

/**
 * An HLS media segment to load, numbered by its media sequence number, with the keys it and its
 * initialization segment are encrypted with (null when clear).
 */
public final class HlsMediaChunk extends MediaChunk {

    public final Uri playlistUrl;
    /** The initialization segment to load first, or null. */
    public final DataSpec initDataSpec;
    /**
     * Both key arrays are kept by reference, so later writes to the caller's arrays show through
     * the chunk.
     */
    public final byte[] encryptionKey;
    public final byte[] initSegmentEncryptionKey;

    private HlsMediaChunk(DataSource dataSource, DataSpec dataSpec, DataSpec initDataSpec,
                          Format format, int trackSelectionReason, Object trackSelectionData,
                          long startTimeUs, long endTimeUs, long chunkIndex, Uri playlistUrl,
                          byte[] encryptionKey, byte[] initSegmentEncryptionKey) {
        super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs,
                endTimeUs, chunkIndex);
        this.initDataSpec = initDataSpec;
        this.playlistUrl = playlistUrl;
        this.encryptionKey = encryptionKey;
        this.initSegmentEncryptionKey = initSegmentEncryptionKey;
    }

    /**
     * Makes the chunk for segment segmentIndex of the playlist, which starts at
     * startOfPlaylistInPeriodUs in the period.
     */
    public static HlsMediaChunk createInstance(HlsDataSourceFactory dataSourceFactory,
            DataSource mediaDataSource, Format format, long startOfPlaylistInPeriodUs,
            HlsMediaPlaylist mediaPlaylist, int segmentIndex, Uri playlistUrl,
            List<Format> muxedCaptionFormats, int trackSelectionReason, Object trackSelectionData,
            boolean prefetch, TimestampAdjusterProvider timestampAdjusterProvider,
            HlsMediaChunk previousChunk, byte[] mediaSegmentKey, byte[] initSegmentKey) {
        // segmentIndex must lie within the playlist's segments, or get throws
        // IndexOutOfBoundsException.
        HlsMediaPlaylist.Segment segment = mediaPlaylist.segments.get(segmentIndex);
        DataSpec dataSpec = new DataSpec(UriUtil.resolve(mediaPlaylist.baseUri, segment.url),
                0, -1, null, 0);
        // Null when the segment names no initialization segment, which the initDataSpec field
        // documents as meaning nothing to load first.
        DataSpec initDataSpec = segment.initializationSegment == null ? null
                : new DataSpec(UriUtil.resolve(mediaPlaylist.baseUri,
                        segment.initializationSegment.url), 0, -1, null, 0);
        // Example: a playlist starting 10,000,000 us into the period, with a segment at relative
        // 4,000,000 us lasting 2,000,000 us, gives a chunk spanning 14,000,000 to 16,000,000 us.
        long startTimeUs = startOfPlaylistInPeriodUs + segment.relativeStartTimeUs;
        // The chunk index is mediaSequence plus segmentIndex, e.g. 100 + 3 = 103. The number for a
        // segment therefore stays the same when a refreshed live playlist has dropped segments
        // from its front.
        return new HlsMediaChunk(mediaDataSource, dataSpec, initDataSpec, format,
                trackSelectionReason, trackSelectionData, startTimeUs,
                startTimeUs + segment.durationUs, mediaPlaylist.mediaSequence + segmentIndex,
                playlistUrl, mediaSegmentKey, initSegmentKey);
    }
}
