package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.metadata.Metadata;

/**
 * Turns a metadata buffer into {@link Metadata}.
 */
public interface MetadataDecoder {

    Metadata decode(DecoderInputBuffer inputBuffer);
}
