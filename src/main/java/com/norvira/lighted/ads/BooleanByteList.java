package com.norvira.lighted.ads;

import java.util.Collections;
import java.util.List;

/**
 * Helper utility that wraps a boolean value in a list of byte arrays.
 */
public final class BooleanByteList {

    /**
     * Returns a single-element list holding a one-byte array: 1 for true, 0 for false.
     */
    public static List<byte[]> toByteList(boolean booleanValue) {
        // Example: true gives a list with the single array {1}; the list itself cannot be changed.
        byte byteValue = (byte) (booleanValue ? 1 : 0);
        return Collections.singletonList(new byte[]{byteValue});
    }
}
