package com.norvira.lighted.ads;

/**
 * The same checks as {@link Assertions}, under the name some callers use.
 */
public final class Checks extends Assertions {

    private Checks() {
    }
}
