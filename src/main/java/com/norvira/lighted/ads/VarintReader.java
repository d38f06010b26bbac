/*
 * Reads variable-length integers whose byte count is marked by the highest set bit of the first
 * byte. readVarint reads that byte, sizes the value with parseLength, reads the rest and assembles
 * it with decodeValue; state 1 lets a repeated call skip re-reading the first byte.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

public final class VarintReader {

  public static final long[] LENGTH_MASKS = { 128, 64, 32, 16, 8, 4, 2, 1 };

  public final byte[] buffer = new byte[8];

  public int state;
  public int varintLength;

  public static long decodeValue(byte[] buffer, int length, boolean removeMask) {
    long value = buffer[0] & 0xFF;
    if (removeMask) {
      // Clears the length marker bit, e.g. 0x41 0x02 with length 2 loses bit 64 to give 0x01, then
      // shifts in 0x02 for 258.
      value &= ~LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value <<= 8;
      value |= buffer[i] & 0xFF;
    }
    return value;
  }

  public static int parseLength(int firstByte) {
    for (int i = 0; i < LENGTH_MASKS.length; i++) {
      if ((firstByte & LENGTH_MASKS[i]) != 0) {
        // The first set mask's index plus one is the length, so 0x40 gives 2; a zero byte matches
        // nothing and yields -1.
        return i + 1;
      }
    }
    return -1;
  }

  public int getLength() {
    return varintLength;
  }

  public void reset() {
    state = 0;
    varintLength = 0;
  }

  public long readVarint(ExtractorInput input, boolean allowEndOfInput,
      boolean removeLengthMask, int maxAllowedLength) throws IOException, InterruptedException {
    if (state == 0) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1;
      }
      varintLength = parseLength(buffer[0] & 0xFF);
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      state = 1;
    }
    // An over-long value returns -2 after resetting state, so the next call reads a fresh first
    // byte.
    if (varintLength > maxAllowedLength) {
      this.state = 0;
      return -2;
    }
    if (varintLength != 1) {
      input.readFully(buffer, 1, varintLength - 1);
    }
    this.state = 0;
    return decodeValue(buffer, varintLength, removeLengthMask);
  }
}
