/*
 * Keeps one bit cursor over the array: readBits moves it forward one bit for each bit read, and
 * skipBytes moves it by whole bytes without reading anything.
 */
package com.norvira.lighted.ads;

/**
 * Reads a byte array bit by bit, most significant bit first.
 */
public final class BitReader {

    private final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int bytes) {
        bitPosition += bytes * 8;
    }

    /**
     * Reads up to 32 bits as an int.
     */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // bitPosition >> 3 is the byte index and 7 - (bitPosition & 7) is the shift. At
            // bitPosition 10, for example, this reads byte 1 shifted right by 5.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
