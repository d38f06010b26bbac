/*
 * Holds an immutable description of one load: the source to read from, which bytes to read, the
 * track format and selection details, and the media time range. Subclasses do the loading through
 * the protected dataSource.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * A unit of data to load for a track, with the times it covers (TIME_UNSET if none).
 */
public abstract class Chunk {

    public final DataSpec dataSpec;
    public final int type;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    protected final DataSource dataSource;

    public Chunk(DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat,
                 int trackSelectionReason, Object trackSelectionData, long startTimeUs,
                 long endTimeUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /**
     * The result is a real duration only when neither time is TIME_UNSET.
     */
    public final long getDurationUs() {
        return endTimeUs - startTimeUs;
    }
}
