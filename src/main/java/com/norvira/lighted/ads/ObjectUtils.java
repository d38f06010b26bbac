/*
 * Holds a null-aware equality check; the private constructor keeps the class from being
 * instantiated.
 */
package com.norvira.lighted.ads;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean bothNullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
