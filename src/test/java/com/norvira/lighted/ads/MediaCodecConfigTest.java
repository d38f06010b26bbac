/*
 * Builds codec configuration records bit by bit and checks the parsers for AVC, HEVC, Dolby Vision
 * and FLAC STREAMINFO against the values encoded. The bits, concat and bytes helpers compose the
 * records, and each test traces the expected fields from the bytes it wrote.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MediaCodecConfigTest {

    /** Packs a string of '0'/'1' (spaces ignored) into bytes, zero-padded. */
    static byte[] bits(String s) {
        s = s.replace(" ", "");
        byte[] out = new byte[(s.length() + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') {
                // Bits fill each byte from the most significant end, so "101" becomes 0xA0 and the
                // last byte is zero-padded.
                out[i / 8] |= 0x80 >> (i % 8);
            }
        }
        return out;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** A FLAC STREAMINFO block body (34 bytes). */
    static byte[] streamInfo(int sampleRate, int channels, int bits, long totalSamples) {
        byte[] out = new byte[34];
        out[0] = 0x10; // min and max block size 4096
        out[2] = 0x10;
        // STREAMINFO packs a 20-bit sample rate, 3-bit channels minus one, 5-bit bits per sample
        // minus one and a 36-bit sample count into 64 bits, which is why the shifts are 44, 41 and
        // 36.
        long packed = ((long) sampleRate << 44) | ((long) (channels - 1) << 41)
                | ((long) (bits - 1) << 36) | totalSamples;
        for (int i = 0; i < 8; i++) {
            // The packed long is written big-endian into bytes 10 to 17, after the block-size and
            // frame-size fields.
            out[10 + i] = (byte) (packed >>> (56 - 8 * i));
        }
        return out;
    }

    @Test
    public void avcConfigGivesNalUnitsAndPictureFromSps() throws Exception {
        // Baseline SPS: 20x15 macroblocks, 8 rows cropped at the bottom, SAR 4:3; 2-byte lengths.
        byte[] sps = concat(bytes(0x67, 66, 0, 30), bits("1 1 011 010 0 000010100 0001111 1 1"
                + " 1 1 1 1 00101 1 1 11111111 0000000000000100 0000000000000011 1"));
        byte[] pps = bytes(0x68, 0xCE, 0x38, 0x80);
        // The low two bits of 0xFD give a NAL length size of 2, and the low five bits of 0xE1 give
        // one SPS; one PPS follows, each with a 2-byte length.
        byte[] record = concat(bytes(1, 66, 0, 30, 0xFD, 0xE1, 0, sps.length), sps,
                bytes(1, 0, pps.length), pps);

        AvcConfig config = AvcConfig.parse(new ParsableBytes(record));

        assertEquals(2, config.nalLengthSize);
        assertEquals(2, config.nalUnits.size());
        // Each parameter set must come back with a start code in front of it.
        assertArrayEquals(concat(NalUnits.START_CODE, sps), config.nalUnits.get(0));
        assertArrayEquals(concat(NalUnits.START_CODE, pps), config.nalUnits.get(1));
        // Width is 20 macroblocks times 16, and height is 15 times 16 minus the 8 cropped rows,
        // 240 - 8 = 232.
        assertEquals(320, config.width);
        assertEquals(232, config.height);
        assertEquals(4f / 3f, config.pixelAspectRatio, 1e-6);
    }

    @Test(expected = ParserException.class)
    public void avcConfigTruncatedIsParserException() throws Exception {
        // The record declares a 9-byte SPS but supplies only one byte.
        AvcConfig.parse(new ParsableBytes(bytes(1, 66, 0, 30, 0xFF, 0xE1, 0, 9, 0x67)));
    }

    @Test
    public void hevcConfigJoinsArraysWithStartCodes() throws Exception {
        // Past the 21-byte header, the low bits of 0x03 give a length size of 4, and two arrays
        // follow, each holding a type, a count of 1, a length and the unit.
        byte[] record = concat(new byte[21], bytes(0x03, 2,
                0x20, 0, 1, 0, 3, 0x40, 0x01, 0x0C,
                0x21, 0, 1, 0, 2, 0x42, 0x01));

        HevcConfig config = HevcConfig.parse(new ParsableBytes(record));

        assertEquals(4, config.nalLengthSize);
        // Both units are joined into one array, each preceded by a start code.
        assertArrayEquals(bytes(0, 0, 0, 1, 0x40, 0x01, 0x0C, 0, 0, 0, 1, 0x42, 0x01),
                config.nalUnits.get(0));
        // With zero arrays, nalUnits stays null.
        assertNull(HevcConfig.parse(new ParsableBytes(concat(new byte[21], bytes(0, 0))))
                .nalUnits);
    }

    @Test
    public void dolbyVisionCodecStringFromProfileAndLevel() {
        assertEquals("hev1.08.04", DolbyVisionCodec.parse(
                new ParsableBytes(bytes(1, 0, 8 << 1, 4 << 3))).codecString);
        // Level's high bit sits in the profile byte: 5 << 1 | 1, then 3 gives level 35.
        assertEquals("dvhe.05.35", DolbyVisionCodec.parse(
                new ParsableBytes(bytes(1, 0, (5 << 1) | 1, 3 << 3))).codecString);
        // Profile 3 yields no codec, so parse returns null.
        assertNull(DolbyVisionCodec.parse(new ParsableBytes(bytes(1, 0, 3 << 1, 0))));
    }

    @Test
    public void flacStreamInfoReadsBlockAtOffset() {
        // 17 leading bytes check that the parser honours the offset.
        byte[] data = concat(new byte[17], streamInfo(44100, 2, 16, 441000));

        FlacStreamInfo info = new FlacStreamInfo(data, 17);

        assertEquals(44100, info.sampleRate);
        assertEquals(2, info.channelCount);
        assertEquals(16, info.bitsPerSample);
        assertEquals(441000, info.totalSamples);
        // 441000 samples at 44100 Hz are 10 s, 10000000 us; 705600 is 44100 times 16.
        assertEquals(10000000, info.getDurationUs());
        assertEquals(705600, info.getPcmBitrate());
        // The 36-bit sample count keeps its high bits.
        assertEquals(0x9_0000_0001L,
                new FlacStreamInfo(streamInfo(8000, 1, 8, 0x9_0000_0001L), 0).totalSamples);
    }
}
