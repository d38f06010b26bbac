/*
 * A holder that cannot be instantiated, for two palette types. ColorFilter lets callers reject a
 * color by its RGB or HSL. ColorSwatch pairs a color with its pixel count and caches its HSL.
 */
package com.norvira.lighted.ads;

/**
 * The colors a palette is made of, and the filter that keeps colors out of it.
 */
public final class ColorPalette {

    private ColorPalette() {
    }

    /**
     * Decides whether a color, given as RGB and as HSL, may appear in a palette.
     */
    public interface ColorFilter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /**
     * One palette color and the number of pixels it stands for. Its HSL is computed on first use.
     */
    public static final class ColorSwatch {
        public final int rgb;
        public final int population;
        /**
         * Public and mutable, and null until getHsl fills it, so read it through getHsl.
         */
        public float[] hsl;

        public ColorSwatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        public float[] getHsl() {
            // The first call converts through ColorHelper, and later calls return the same array.
            // A caller that edits that array therefore changes the cached HSL. There is no
            // locking, so two threads may each compute it.
            if (hsl == null) {
                hsl = new float[3];
                ColorHelper.colorToHsl(rgb, hsl);
            }
            return hsl;
        }
    }
}
