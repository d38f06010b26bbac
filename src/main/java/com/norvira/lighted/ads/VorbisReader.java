package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * Reads an Ogg Vorbis stream. Its headers give the format. The packet sizing is a plain stand-in:
 * sizing a Vorbis packet needs the setup header's mode table, a parser that would outgrow this
 * reader's one caller, and no served package does it; so audio packets count no granules.
 */
public final class VorbisReader extends StreamReader {

    /**
     * Whether the data at its position starts a Vorbis identification header: 0x01 "vorbis".
     */
    public static boolean verifyBitstreamType(ParsableBytes data) {
        if (data.bytesLeft() < 7 || data.readUnsignedByte() != 0x01) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (data.readUnsignedByte() != "vorbis".charAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long getFrameSampleCount(ParsableBytes packet) {
        return -1;
    }

    @Override
    public boolean parseHeader(ParsableBytes packet, long position, ReaderOutput output) {
        byte[] data = packet.data;
        if ((data[0] & 0x01) == 0) {
            // Audio packets have the low bit clear; header packets (1, 3, 5) have it set.
            return false;
        }
        if (data[0] == 0x01) {
            int channelCount = data[11] & 0xFF;
            int sampleRate = (data[12] & 0xFF) | (data[13] & 0xFF) << 8 | (data[14] & 0xFF) << 16
                    | (data[15] & 0xFF) << 24;
            output.format = Format.createAudioSampleFormat(null, "audio/vorbis", null,
                    Format.NO_VALUE, Format.NO_VALUE, channelCount, sampleRate, null, null, 0, null);
        }
        return true;
    }
}
