/*
 * Converts a packed color to HSL using the hexagon formulas. It reads only the red, green and blue
 * channels, each scaled to 0..1.
 */
package com.norvira.lighted.ads;

import android.graphics.Color;

public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * Writes the color's hue (0..360), saturation (0..1) and lightness (0..1) into hsl[0..2].
     */
    public static void colorToHsl(int color, float[] hsl) {
        final float r = Color.red(color) / 255f;
        final float g = Color.green(color) / 255f;
        final float b = Color.blue(color) / 255f;
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        final float delta = max - min;
        final float l = (max + min) / 2f;
        float h;
        float s;
        // Grays have no hue and no saturation. This branch also avoids dividing by a delta of
        // zero.
        if (max == min) {
            h = s = 0f;
        } else {
            if (max == r) {
                // With red as the maximum and g < b, this value is negative, and % keeps the sign.
                // The wrap below then adds 360: (-0.5 % 6) * 60 = -30, which becomes 330.
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = (b - r) / delta + 2f;
            } else {
                h = (r - g) / delta + 4f;
            }
            // The divisor 1 - |2l - 1| is zero only at l = 0 or l = 1, and both of those need max
            // == min, which is handled above.
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) {
            h += 360f;
        }
        // Clamping keeps every output in range even if float rounding lands just outside it.
        hsl[0] = Math.min(360f, Math.max(0f, h));
        hsl[1] = Math.min(1f, Math.max(0f, s));
        hsl[2] = Math.min(1f, Math.max(0f, l));
    }
}
