/*
 * Recognizes Opus streams by their "OpusHead" packet and takes the channel count from it. It
 * accepts "OpusTags" as a second header packet and tells StreamReader how many 48 kHz samples each
 * audio packet holds. getFrameSampleCount and parseHeader both expect the packet to start at data
 * index 0.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * Reads an Ogg Opus stream. Its headers give the format; each audio packet counts its length in
 * 48 kHz samples, from its TOC byte.
 */
public final class OpusReader extends StreamReader {

    /** Samples a SILK frame at 48 kHz, by the configuration's low two bits: 10, 20, 40, 60 ms. */
    private static final int[] SILK_FRAME_SAMPLES = {480, 960, 1920, 2880};

    /**
     * Whether the data at its position starts an Opus identification header: "OpusHead".
     */
    public static boolean verifyBitstreamType(ParsableBytes data) {
        // Consumes up to 8 bytes from the data's position, so callers rewind before the next
        // check.
        return startsWith(data, "OpusHead");
    }

    @Override
    public long getFrameSampleCount(ParsableBytes packet) {
        // RFC 6716 section 3.1: the TOC byte's top five bits are the configuration, giving the
        // frame duration; its low two bits are the code, giving the frame count.
        byte[] data = packet.data;
        int config = (data[0] & 0xFF) >> 3;
        int code = data[0] & 0x03;
        // Code 1 and 2 packets hold two frames. Code 3 needs a second byte whose low six bits give
        // the count. For example, TOC 0xFB with data[1] 0x05 gives 5 frames.
        int frames = code == 0 ? 1 : code == 3 ? data[1] & 0x3F : 2;
        // Samples a frame at 48 kHz.
        int frameSamples = config < 12 ? SILK_FRAME_SAMPLES[config & 0x03]
                : config < 16 ? 480 << (config & 0x01) // Hybrid: 10, 20 ms.
                : 120 << (config & 0x03); // CELT: 2.5, 5, 10, 20 ms.
        // Example: TOC 0xF8 gives config 31 (CELT), code 0, 1 frame of 120 << 3 = 960 samples, so
        // 960. TOC 0x08 gives config 1 (SILK), 1 frame of 960 samples.
        return (long) frames * frameSamples;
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
        // The failed "OpusHead" check may have consumed bytes, so the position goes back to 0
        // before "OpusTags" is tried. A packet that is neither returns false and ends the headers.
        packet.setPosition(0);
        return startsWith(packet, "OpusTags");
    }

    private static boolean startsWith(ParsableBytes data, String magic) {
        // Too short for the magic means no match, so the loop below never reads past the limit.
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
