/*
 * Extracts the frame size and pixel aspect ratio from an H.264 sequence parameter set.
 * parseSpsNalUnit first strips emulation prevention bytes with unescape, then walks the SPS fields
 * in bitstream order with a BitReader. It reads Exp-Golomb values through readUe and readSe and
 * skips scaling lists with skipScalingList. Every field before the wanted ones must be consumed,
 * because the layout is purely positional.
 */
package com.norvira.lighted.ads;

/**
 * Reads H.264 NAL units.
 */
public final class NalUnitUtil {

    /** Sample aspect ratios by aspect_ratio_idc (H.264 table E-1); 0 is unspecified. */
    private static final float[] ASPECT_RATIOS = {1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f,
            40f / 33f, 24f / 11f, 20f / 11f, 32f / 11f, 80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f,
            160f / 99f, 4f / 3f, 3f / 2f, 2f};
    /**
     * The aspect_ratio_idc value that means an explicit 16-bit sar_width and sar_height follow.
     */
    private static final int EXTENDED_SAR = 255;

    private NalUnitUtil() {
    }

    /**
     * The picture size and pixel aspect ratio of a sequence parameter set.
     */
    public static final class SpsData {

        public final int width;
        public final int height;
        public final float pixelWidthHeightRatio;

        public SpsData(int width, int height, float pixelWidthHeightRatio) {
            this.width = width;
            this.height = height;
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        }
    }

    /**
     * Parses the SPS NAL unit (header byte included) in nalData[nalOffset, nalLimit).
     */
    public static SpsData parseSpsNalUnit(byte[] nalData, int nalOffset, int nalLimit) {
        BitReader data = new BitReader(unescape(nalData, nalOffset, nalLimit));
        data.skipBytes(1); // NAL unit header.
        int profileIdc = data.readBits(8);
        data.skipBytes(2); // Constraint flags and level.
        readUe(data); // seq_parameter_set_id
        int chromaFormatIdc = 1;
        boolean separateColorPlane = false;
        // Only these profiles carry the chroma format, bit depth and scaling fields; all others
        // keep chroma_format_idc at 1 (4:2:0).
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 || profileIdc == 134
                || profileIdc == 135) {
            chromaFormatIdc = readUe(data);
            if (chromaFormatIdc == 3) {
                separateColorPlane = data.readBits(1) == 1;
            }
            readUe(data); // bit_depth_luma_minus8
            readUe(data); // bit_depth_chroma_minus8
            data.readBits(1); // qpprime_y_zero_transform_bypass_flag
            if (data.readBits(1) == 1) { // seq_scaling_matrix_present_flag
                // Six 4x4 lists come first, then two 8x8 lists, or six with 4:4:4 chroma; i < 6
                // selects 16 entries and the rest 64.
                int lists = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < lists; i++) {
                    if (data.readBits(1) == 1) {
                        skipScalingList(data, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        readUe(data); // log2_max_frame_num_minus4
        int picOrderCountType = readUe(data);
        // Type 2 has no extra fields to skip.
        if (picOrderCountType == 0) {
            readUe(data); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCountType == 1) {
            data.readBits(1); // delta_pic_order_always_zero_flag
            readSe(data); // offset_for_non_ref_pic
            readSe(data); // offset_for_top_to_bottom_field
            int cycle = readUe(data);
            for (int i = 0; i < cycle; i++) {
                readSe(data); // offset_for_ref_frame
            }
        }
        readUe(data); // max_num_ref_frames
        data.readBits(1); // gaps_in_frame_num_value_allowed_flag
        int widthInMbs = readUe(data) + 1;
        int heightInMapUnits = readUe(data) + 1;
        boolean frameMbsOnly = data.readBits(1) == 1;
        // Without frame_mbs_only the map units are field pairs, so the height in macroblocks
        // doubles.
        int frameHeightInMbs = (frameMbsOnly ? 1 : 2) * heightInMapUnits;
        if (!frameMbsOnly) {
            data.readBits(1); // mb_adaptive_frame_field_flag
        }
        data.readBits(1); // direct_8x8_inference_flag
        int width = widthInMbs * 16;
        int height = frameHeightInMbs * 16;
        if (data.readBits(1) == 1) { // frame_cropping_flag
            int cropLeft = readUe(data);
            int cropRight = readUe(data);
            int cropTop = readUe(data);
            int cropBottom = readUe(data);
            int cropUnitX;
            int cropUnitY;
            // Monochrome or separate colour planes crop in luma samples; otherwise the chroma
            // subsampling sets the crop unit.
            if (chromaFormatIdc == 0 || separateColorPlane) {
                cropUnitX = 1;
                cropUnitY = frameMbsOnly ? 1 : 2;
            } else {
                cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
                cropUnitY = (chromaFormatIdc == 1 ? 2 : 1) * (frameMbsOnly ? 1 : 2);
            }
            // Example: 1920x1088 coded (120x68 macroblocks), 4:2:0, frame_mbs_only and crop_bottom
            // 4 give cropUnitY 2 and a height of 1088 - 8 = 1080.
            width -= (cropLeft + cropRight) * cropUnitX;
            height -= (cropTop + cropBottom) * cropUnitY;
        }
        float pixelWidthHeightRatio = 1;
        // vui_parameters_present_flag, then aspect_ratio_info_present_flag.
        if (data.readBits(1) == 1 && data.readBits(1) == 1) {
            int aspectRatioIdc = data.readBits(8);
            if (aspectRatioIdc == EXTENDED_SAR) {
                int sarWidth = data.readBits(16);
                int sarHeight = data.readBits(16);
                // A zero sar dimension leaves the ratio at 1 rather than giving an infinite or NaN
                // ratio.
                if (sarWidth != 0 && sarHeight != 0) {
                    pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                }
            } else if (aspectRatioIdc < ASPECT_RATIOS.length) {
                pixelWidthHeightRatio = ASPECT_RATIOS[aspectRatioIdc];
            }
        }
        return new SpsData(width, height, pixelWidthHeightRatio);
    }

    /**
     * Copies data[offset, limit) without the emulation prevention bytes (0x03 after 0x00 0x00).
     */
    private static byte[] unescape(byte[] data, int offset, int limit) {
        // The output can only shrink, so the input length bounds it; copyOf trims it to what was
        // written.
        byte[] out = new byte[limit - offset];
        int length = 0;
        int zeros = 0;
        for (int i = offset; i < limit; i++) {
            // The counter resets after a skipped byte, so in 00 00 03 03 only the first 03 is
            // dropped, while 00 00 03 01 becomes 00 00 01.
            if (zeros >= 2 && data[i] == 3) {
                zeros = 0;
                continue;
            }
            zeros = data[i] == 0 ? zeros + 1 : 0;
            out[length++] = data[i];
        }
        return java.util.Arrays.copyOf(out, length);
    }

    /**
     * Reads an unsigned Exp-Golomb code.
     */
    private static int readUe(BitReader data) {
        int leadingZeros = 0;
        // Counts zero bits up to the terminating 1. Example: bits 00111 give 2 leading zeros, then
        // (1 << 2) - 1 + 3 = 6; a single 1 bit gives 0.
        while (data.readBits(1) == 0) {
            leadingZeros++;
        }
        return (1 << leadingZeros) - 1 + data.readBits(leadingZeros);
    }

    /**
     * Reads a signed Exp-Golomb code: 1, 2, 3, 4 give 1, -1, 2, -2.
     */
    private static int readSe(BitReader data) {
        int codeNum = readUe(data);
        // Odd codes map to positive values and even codes to negative ones, each with magnitude
        // (codeNum + 1) / 2.
        return (codeNum % 2 == 0 ? -1 : 1) * ((codeNum + 1) / 2);
    }

    private static void skipScalingList(BitReader data, int size) {
        int lastScale = 8;
        int nextScale = 8;
        for (int i = 0; i < size; i++) {
            // Once a delta brings nextScale to 0, no more deltas are read, and the remaining
            // entries repeat lastScale without consuming bits.
            if (nextScale != 0) {
                // Adding 256 before the modulo keeps a negative sum in [0, 256).
                nextScale = (lastScale + readSe(data) + 256) % 256;
            }
            lastScale = nextScale == 0 ? lastScale : nextScale;
        }
    }
}
