/*
 * Holds fixed int ids as static final constants in a final class, referenced by name so callers
 * never repeat the literal values.
 */
package com.norvira.lighted.ads;

public final class BmbColorIds {
    public static final int default_bmb_dimColor = 2131034244;
    public static final int default_bmb_highlighted_color = 2131034245;
    public static final int default_bmb_normal_color = 2131034246;
    public static final int default_bmb_shadow_color = 2131034247;
    public static final int default_bmb_shareLine1Color = 2131034248;
    public static final int default_bmb_shareLine2Color = 2131034249;
    public static final int default_bmb_unable_color = 2131034250;
}
