/*
 * A static helper that cannot be instantiated. It puts the start code from NalUnits in front of
 * raw NAL unit bytes.
 */
package com.norvira.lighted.ads;

/**
 * Builds codec initialization data.
 */
public final class CodecSpecificDataUtil {

    private CodecSpecificDataUtil() {
    }

    /**
     * Returns the start code followed by length bytes of data from offset.
     */
    public static byte[] buildNalUnit(byte[] data, int offset, int length) {
        // The output is START_CODE.length bytes longer than length. With a 4-byte start code and
        // length 10, for example, the array holds 14 bytes.
        byte[] nalUnit = new byte[length + NalUnits.START_CODE.length];
        System.arraycopy(NalUnits.START_CODE, 0, nalUnit, 0, NalUnits.START_CODE.length);
        System.arraycopy(data, offset, nalUnit, NalUnits.START_CODE.length, length);
        return nalUnit;
    }
}
