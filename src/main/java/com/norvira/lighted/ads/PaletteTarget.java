/*
 * Describes a palette color target as ranges of saturation and luminance plus weights, each a
 * low/mid/high triple. It offers six preset targets that start from the constructor's defaults and
 * are then changed by the static luminance and saturation setters.
 */
package com.norvira.lighted.ads;

/**
 * Each array is a low/mid/high triple at index 0, 1, 2. Presets are shared mutable instances, so
 * writing to their arrays changes them for every user.
 */
public final class PaletteTarget {

    public final float[] w = new float[3];
    public final float[] s = new float[3];
    public final float[] lum = new float[3];
    /**
     * isUsable reports this flag. It starts true for every instance, including each preset.
     */
    public boolean flag = true;

    /**
     * Until the last static block runs, this preset still holds the constructor defaults.
     */
    public static final PaletteTarget LIGHT_VIBRANT = new PaletteTarget();

    public float getWeightMid() {
        return w[1];
    }

    public float getLumHigh() {
        return lum[2];
    }

    public float getSatHigh() {
        return s[2];
    }

    public float getLumLow() {
        return lum[0];
    }

    public float getSatLow() {
        return s[0];
    }

    public float getWeightHigh() {
        return w[2];
    }

    public float getWeightLow() {
        return w[0];
    }

    public float getLumMid() {
        return lum[1];
    }

    public float getSatMid() {
        return s[1];
    }


    public boolean isUsable() {
        return flag;
    }

    /**
     * Starts s and lum at 0 / 0.5 / 1 and the weights at 0.24 / 0.52 / 0.24, which already sum to
     * 1.
     */
    public PaletteTarget() {
        setDefaultRange(s);
        setDefaultRange(lum);
        setDefaultWeights();
    }


    /**
     * Scales positive weights to sum to 1, e.g. 1, 1, 2 becomes 0.25, 0.25, 0.5. Zero or negative
     * weights stay as they are, and an all-non-positive set is left untouched.
     */
    public void normalizeWeights() {
        float sum = 0f;
        final int count = w.length;
        for (int i = 0; i < count; i++) {
            if (w[i] > 0) {
                sum += w[i];
            }
        }

        // sum stays 0 only when no weight is positive, which is what leaves the set untouched.
        if (sum != 0) {
            for (int i = 0; i < count; i++) {
                if (w[i] > 0) {
                    w[i] /= sum;
                }
            }
        }
    }

    /**
     * Ends with luminance 0.3 / 0.5 / 0.7 and saturation 0.35 / 1 / 1, since the vibrant setter
     * leaves s[2] at its default 1.
     */
    public static final PaletteTarget VIBRANT = new PaletteTarget();

    static {
        setNormalLuminance(VIBRANT);
        setVibrantSaturation(VIBRANT);
    }

    public static final PaletteTarget DARK_VIBRANT = new PaletteTarget();

    static {
        setDarkLuminance(DARK_VIBRANT);
        setVibrantSaturation(DARK_VIBRANT);
    }

    /**
     * Ends with saturation 0 / 0.3 / 0.4, since the muted setter leaves s[0] at its default 0.
     */
    public static final PaletteTarget LIGHT_MUTED = new PaletteTarget();

    static {
        setLightLuminance(LIGHT_MUTED);
        setMutedSaturation(LIGHT_MUTED);
    }

    /**
     * MUTED ends with luminance 0.3 / 0.5 / 0.7 and saturation 0 / 0.3 / 0.4. DARK_MUTED ends with
     * luminance 0 / 0.26 / 0.45 and the same saturation.
     */
    public static final PaletteTarget MUTED = new PaletteTarget();
    public static final PaletteTarget DARK_MUTED = new PaletteTarget();

    static {
        setNormalLuminance(MUTED);
        setMutedSaturation(MUTED);
    }

    static {
        setDarkLuminance(DARK_MUTED);
        setMutedSaturation(DARK_MUTED);
    }

    static {
        // Static blocks run in text order, so LIGHT_VIBRANT is adjusted last even though it is
        // constructed first.
        setLightLuminance(LIGHT_VIBRANT);
        // LIGHT_VIBRANT ends with luminance 0.55 / 0.74 / 1 and saturation 0.35 / 1 / 1.
        setVibrantSaturation(LIGHT_VIBRANT);
    }

    /**
     * Leaves lum[0] at its default 0, so DARK_VIBRANT ends with lum 0 / 0.26 / 0.45.
     */
    public static void setDarkLuminance(PaletteTarget cs) {
        cs.lum[1] = 0.26f;
        cs.lum[2] = 0.45f;
    }

    /**
     * Leaves lum[2] at its default 1, so LIGHT_MUTED ends with lum 0.55 / 0.74 / 1.
     */
    public static void setLightLuminance(PaletteTarget cs) {
        cs.lum[0] = 0.55f;
        cs.lum[1] = 0.74f;
    }

    /**
     * Changes only the mid and high saturation; the low value keeps whatever it held before.
     */
    public static void setMutedSaturation(PaletteTarget cs){
        cs.s[1] = 0.3f;
        cs.s[2] = 0.4f;
    }

    public static void setNormalLuminance(PaletteTarget cs) {
        cs.lum[0] = 0.3f;
        cs.lum[1] = 0.5f;
        cs.lum[2] = 0.7f;
    }

    /**
     * Changes only the low and mid saturation; the high value keeps whatever it held before.
     */
    public static void setVibrantSaturation(PaletteTarget cs) {
        cs.s[0] = 0.35f;
        cs.s[1] = 1f;
    }

    /**
     * Writes the 0 / 0.5 / 1 triple into the given array in place, so the constructor can share it
     * between s and lum.
     */
    public static void setDefaultRange(float[] range) {
        range[0] = 0.0f;
        range[1] = 0.5f;
        range[2] = 1.0f;
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot change what the
     * constructor does.
     */
    public final void setDefaultWeights() {
        w[0] = 0.24f;
        w[1] = 0.52f;
        w[2] = 0.24f;
    }

}
