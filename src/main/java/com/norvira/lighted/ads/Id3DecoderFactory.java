/*
 * Provides a metadata decoder factory that accepts only formats whose field i equals
 * "application/id3". Each decoder it creates wraps the buffer's bytes and timestamp, unparsed, in
 * a ByteArrayFrame inside a Metadata.
 */
package com.norvira.lighted.ads;

import android.annotation.SuppressLint;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.metadata.Metadata;
import androidx.media2.player.ByteArrayFrame;

import java.util.Arrays;

/**
 * A {@link MetadataDecoderFactory} for ID3 metadata.
 */
@SuppressLint("RestrictedApi")
public final class Id3DecoderFactory implements MetadataDecoderFactory {

    @Override
    public boolean supportsFormat(Format format) {
        return "application/id3".equals(format.i);
    }

    @Override
    public MetadataDecoder createDecoder(Format format) {
        return new MetadataDecoder() {
            @Override
            public Metadata decode(DecoderInputBuffer inputBuffer) {
                long timeUs = inputBuffer.timeUs;
                byte[] data = inputBuffer.data.array();
                // Arrays.copyOf gives the frame its own array, so later reuse of the input
                // buffer's backing array does not change frames that were already decoded.
                ByteArrayFrame byteArrayFrame = new ByteArrayFrame(timeUs, Arrays.copyOf(data, data.length));
                return new Metadata(byteArrayFrame);
            }
        };
    }
}
