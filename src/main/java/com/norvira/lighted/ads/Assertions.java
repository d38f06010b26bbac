/*
 * Static checks that throw IllegalArgumentException or NullPointerException, with no message, when
 * their condition fails.
 */
package com.norvira.lighted.ads;

/**
 * Checks of arguments, state and references that throw at once when they fail.
 */
public class Assertions {

    protected Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returns the reference, so the check can wrap an assignment inline.
        return reference;
    }
}
