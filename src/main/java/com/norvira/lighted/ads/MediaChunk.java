/*
 * Media-type chunk that adds its position in the stream to the base Chunk fields. The constructor
 * fixes the data type to C.DATA_TYPE_MEDIA, and getNextChunkIndex gives the index of the chunk
 * that should follow: a chunk with index 7 gives 8.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.Format;

/**
 * A chunk of media samples, numbered chunkIndex in its stream.
 */
public abstract class MediaChunk extends Chunk {

    public final long chunkIndex;

    public MediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat,
                      int trackSelectionReason, Object trackSelectionData, long startTimeUs,
                      long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, C.DATA_TYPE_MEDIA, trackFormat, trackSelectionReason,
                trackSelectionData, startTimeUs, endTimeUs);
        this.chunkIndex = chunkIndex;
    }

    public long getNextChunkIndex() {
        return chunkIndex + 1;
    }
}
