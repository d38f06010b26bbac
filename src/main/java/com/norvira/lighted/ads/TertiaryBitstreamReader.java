package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * Reads an Ogg Opus stream. Its headers give the format; its audio packets are not sized here,
 * so they count no granules.
 */
public final class TertiaryBitstreamReader extends DataSource2 {

    /**
     * Whether the data at its position starts an Opus identification header: "OpusHead".
     */
    public static boolean verifyBitstreamType(ParsableBytes data) {
        return startsWith(data, "OpusHead");
    }

    @Override
    public long getFrameSampleCount(ParsableBytes packet) {
        return -1;
    }

    @Override
    public boolean parseHeader(ParsableBytes packet, long position, ReaderOutput output) {
        if (startsWith(packet, "OpusHead")) {
            // Opus always decodes at 48 kHz, whatever input rate the header names.
            int channelCount = packet.data[9] & 0xFF;
            output.format = Format.createAudioSampleFormat(null, "audio/opus", null,
                    Format.NO_VALUE, Format.NO_VALUE, channelCount, 48000, null, null, 0, null);
            return true;
        }
        packet.setPosition(0);
        return startsWith(packet, "OpusTags");
    }

    private static boolean startsWith(ParsableBytes data, String magic) {
        if (data.bytesLeft() < magic.length()) {
            return false;
        }
        for (int i = 0; i < magic.length(); i++) {
            if (data.readUnsignedByte() != magic.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
