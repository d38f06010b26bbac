package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * Makes {@link MetadataDecoder}s for the formats it supports.
 */
public interface MetadataDecoderFactory {

    boolean supportsFormat(Format format);

    MetadataDecoder createDecoder(Format format);
}
