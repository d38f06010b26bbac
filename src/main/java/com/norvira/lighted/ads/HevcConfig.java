/*
 * Parses an HEVC decoder configuration record from a ParsableBytes buffer. It returns two things:
 * the NAL length-field size, and one byte array that holds every NAL unit in the record, each
 * prefixed with NalUnits.START_CODE. parse walks the NAL arrays twice. The first pass totals the
 * output size, then it rewinds and the second pass copies each unit. A read past the end of the
 * data comes back as a ParserException.
 */
package com.norvira.lighted.ads;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final int nalLengthSize;
    public final List<byte[]> nalUnits;

    public static HevcConfig parse(ParsableBytes parsableBytes) throws ParserException {
        try {
            // Skips the 21 fixed header bytes that come before the byte holding the length size.
            parsableBytes.skipBytes(21);
            // Only the low two bits hold the length size minus one; for example, a byte of 0xFF
            // gives 3, so nalLengthSize becomes 4.
            int lengthSizeMinusOne = parsableBytes.readUnsignedByte() & 3;
            int numberOfArrays = parsableBytes.readUnsignedByte();
            // Saved so the copy pass can rewind to the first array after the sizing pass.
            int startPosition = parsableBytes.getPosition();
            int csdLength = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                // Skips the one header byte each array has before its unit count.
                parsableBytes.skipBytes(1);
                int nalUnitCount = parsableBytes.readUnsignedShort();
                for (int j = 0; j < nalUnitCount; j++) {
                    int nalUnitLength = parsableBytes.readUnsignedShort();
                    // Each unit reserves 4 bytes on top of its payload for the start code written
                    // in the second pass; for example, units of 10 and 20 bytes give a csdLength
                    // of 38.
                    csdLength += nalUnitLength + 4;
                    parsableBytes.skipBytes(nalUnitLength);
                }
            }
            parsableBytes.setPosition(startPosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                parsableBytes.skipBytes(1);
                int nalUnitCount = parsableBytes.readUnsignedShort();
                for (int j = 0; j < nalUnitCount; j++) {
                    int nalUnitLength = parsableBytes.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, NalUnits.START_CODE.length);
                    int length = bufferPosition + NalUnits.START_CODE.length;
                    // Copies straight from the backing array at the current read position; the
                    // skipBytes call that follows then moves past the payload.
                    System.arraycopy(parsableBytes.data, parsableBytes.getPosition(), buffer, length, nalUnitLength);
                    bufferPosition = length + nalUnitLength;
                    parsableBytes.skipBytes(nalUnitLength);
                }
            }
            List<byte[]> initializationData;
            // A record with no NAL units yields null initialization data, not an empty list.
            if (csdLength == 0) {
                initializationData = null;
            } else {
                initializationData = Collections.singletonList(buffer);
            }
            return new HevcConfig(initializationData, lengthSizeMinusOne + 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException("Error parsing HEVC config", e);
        }
    }

    public HevcConfig(List<byte[]> nalUnits, int nalLengthSize) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
    }
}
