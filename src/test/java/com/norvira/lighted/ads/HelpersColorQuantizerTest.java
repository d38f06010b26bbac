/*
 * Plain JUnit tests of ColorQuantizer. It reduces a pixel array to at most the requested number of
 * swatches, each with an RGB value, an HSL value and a population, and it drops colors that any
 * filter rejects. The static helpers store each 8-bit channel as 5 bits, red in bits 10–14, green
 * in 5–9 and blue in 0–4. Examples below trace that packing and its round trips.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.List;

import org.junit.Test;

public class HelpersColorQuantizerTest {

    @Test
    public void reducesColorsToAtMostNSwatches() {
        int[] pixels = new int[400];
        for (int i = 0; i < pixels.length; i++) {
            // 300 pixels are blue (0,0,200). 100 are reds whose red value cycles 200, 208, 216,
            // 224, 232, because i % 5 × 8 adds 0 to 32. Six distinct colors exceed the limit of 2,
            // so the reds must merge.
            pixels[i] = i < 300 ? Color.rgb(0, 0, 200) : Color.rgb(200 + i % 5 * 8, 0, 0);
        }
        List<ColorPalette.ColorSwatch> swatches = new ColorQuantizer(pixels, 2, null).getSwatches();
        assertEquals(2, swatches.size());
        int population = 0;
        for (ColorPalette.ColorSwatch swatch : swatches) {
            population += swatch.getPopulation();
            boolean blue = Color.blue(swatch.getRgb()) == 200;
            assertEquals(blue ? 300 : 100, swatch.getPopulation());
            // Hue is about 240 for blue and 0 for red. Saturation is 1 because only one channel is
            // non-zero.
            assertEquals(blue ? 240f : 0f, swatch.getHsl()[0], 1f);
            assertEquals(1f, swatch.getHsl()[1], 0.01f);
        }
        assertEquals(400, population);
    }

    @Test
    public void fewColorsKeepExactCountsAndFiltersDropColors() {
        // Keeps only colors with saturation above 0.1, which drops black, whose saturation is 0.
        ColorPalette.ColorFilter[] saturated = {(rgb, hsl) -> hsl[1] > 0.1f};
        // Three distinct colors fit within the limit of 5, so populations stay exact. Blue 255
        // comes back as 248 (255 >> 3 = 31, 31 << 3 = 248); red 200 survives exactly because it is
        // a multiple of 8.
        int[] pixels = {Color.BLACK, Color.BLACK, Color.rgb(200, 0, 0), Color.BLUE, Color.BLUE};
        List<ColorPalette.ColorSwatch> swatches = new ColorQuantizer(pixels, 5, saturated).getSwatches();
        assertEquals(2, swatches.size());
        assertEquals(Color.rgb(0, 0, 248), swatches.get(0).getRgb());
        assertEquals(2, swatches.get(0).getPopulation());
        assertEquals(Color.rgb(200, 0, 0), swatches.get(1).getRgb());

        // Cyan and red share a box whose gray average the filter drops.
        int[] mixed = {Color.rgb(0, 248, 0), Color.rgb(0, 248, 248), Color.rgb(248, 0, 0)};
        swatches = new ColorQuantizer(mixed, 2, saturated).getSwatches();
        assertEquals(1, swatches.size());
        assertEquals(Color.rgb(0, 248, 0), swatches.get(0).getRgb());
    }

    @Test
    public void staticRoutinesPackScaleAndReorderChannels() {
        // 200 >> 3 = 25 on the way down and 25 << 3 = 200 on the way back.
        assertEquals(25, ColorQuantizer.scaleComponent(200, 8, 5));
        assertEquals(200, ColorQuantizer.scaleComponent(25, 5, 8));
        int packed = ColorQuantizer.packColor(Color.rgb(200, 80, 16));
        // Green 80 becomes 10 and blue 16 becomes 2; all three values are multiples of 8, so
        // unpacking below restores the exact color.
        assertEquals(25 << 10 | 10 << 5 | 2, packed);
        assertEquals(25, ColorQuantizer.redBits(packed));
        assertEquals(10, ColorQuantizer.greenBits(packed));
        assertEquals(2, ColorQuantizer.blueBits(packed));
        assertEquals(Color.rgb(200, 80, 16), ColorQuantizer.unpackColor(packed));
        // 31 << 3 = 248 and 1 << 3 = 8.
        assertEquals(Color.rgb(248, 0, 8), ColorQuantizer.composeRgb(31, 0, 1));

        int[] colors = {packed, packed};
        // With -2, the red and green fields of only the element range 0..0 are swapped. Repeating
        // the call swaps them back.
        ColorQuantizer.reorderChannels(colors, -2, 0, 0);
        assertArrayEquals(new int[] {10 << 10 | 25 << 5 | 2, packed}, colors);
        ColorQuantizer.reorderChannels(colors, -2, 0, 0);
        // With -1, red and blue are swapped in element 1 only.
        ColorQuantizer.reorderChannels(colors, -1, 1, 1);
        assertArrayEquals(new int[] {packed, 2 << 10 | 10 << 5 | 25}, colors);
        ColorQuantizer.reorderChannels(colors, -1, 1, 1);
        // With -3, both elements are left unchanged.
        ColorQuantizer.reorderChannels(colors, -3, 0, 1);
        assertArrayEquals(new int[] {packed, packed}, colors);
    }
}
