// Stand-in for androidx.media2's ExoPlayer Format (library not served here): called members only.
package androidx.media2.exoplayer.external;

import java.util.List;

public final class Format {

    /** A value that is not known or not applicable. */
    public static final int NO_VALUE = -1;

    /** The sample MIME type (the library's obfuscated name). */
    public final String i;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;

    private Format(String sampleMimeType, int bitrate, int maxInputSize, int channelCount,
                   int sampleRate, List<byte[]> initializationData) {
        this.i = sampleMimeType;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
    }

    /**
     * Keeps only the mime type, rates, sizes and init data, while the library's Format also keeps
     * id, codecs, DRM data, flags and language.
     */
    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int channelCount, int sampleRate,
            List<byte[]> initializationData, Object drmInitData, int selectionFlags,
            String language) {
        return new Format(sampleMimeType, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData);
    }
}
