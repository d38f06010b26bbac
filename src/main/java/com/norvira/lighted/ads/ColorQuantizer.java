/*
 * Reduces an array of ARGB pixels to a list of weighted color swatches. The constructor packs
 * every pixel to 15 bits, counts the packed values in a 32768-entry histogram, zeroes the colors
 * the filters reject and lists the distinct colors that remain. If there are few enough, each
 * becomes a swatch directly; otherwise median cut runs. Median cut keeps boxes as index ranges of
 * uniqueColors in a queue ordered by volume. It splits the largest box at its pixel median along
 * its widest channel, then averages each box and filters the averages again.
 */
package com.norvira.lighted.ads;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorQuantizer {

    /**
     * Orders boxes by descending volume, so the queue head is the largest box. Volumes are at most
     * 32*32*32, so the subtraction cannot overflow.
     */
    public static final Comparator<ColorBox> volumeComparator = new Comparator<ColorBox>() {
        @Override
        public int compare(final ColorBox lhs, final ColorBox rhs) {
            return rhs.volume() - lhs.volume();
        }
    };
    /**
     * Scratch HSL array reused by every isFilteredIndex call, so the values a filter sees are
     * overwritten by the next call.
     */
    public final float[] hslBuffer;
    public final List<ColorPalette.ColorSwatch> swatches;
    /**
     * Distinct packed colors that survived filtering, in ascending order at first; findSplitPoint
     * re-sorts each box's range in place, and every ColorBox indexes into this array.
     */
    public final int[] uniqueColors;
    /**
     * Pixel count per packed color, indexed by the 15-bit value; entries for filtered colors are
     * zeroed.
     */
    public final int[] histogram;
    public final ColorPalette.ColorFilter[] filters;

    public ColorQuantizer(final int[] colors, final int maxColors, final ColorPalette.ColorFilter[] filters) {
        hslBuffer = new float[3];
        this.filters = filters;
        histogram = new int[32768];
        for (int i = 0; i < colors.length; ++i) {
            final int quantizedColor = packColor(colors[i]);
            // Overwrites the caller's array with the packed values, so after construction it no
            // longer holds ARGB colors.
            colors[i] = quantizedColor;
            histogram[quantizedColor]++;
        }
        int n2 = 0;
        for (int j = 0; j < 32768; ++j) {
            // Zeroing here removes rejected colors both from uniqueColors and from every later
            // pixel count.
            if (histogram[j] > 0 && isFilteredIndex(j)) {
                histogram[j] = 0;
            }
            if (histogram[j] > 0) {
                ++n2;
            }
        }
        uniqueColors = new int[n2];
        int n3 = 0;
        for (int k = 0; k < 32768; ++k) {
            if (histogram[k] > 0) {
                uniqueColors[n3++] = k;
            }
        }
        // With no more distinct colors than requested, each color is its own swatch, expanded back
        // to 8-bit channels and weighted by its pixel count.
        if (n2 <= maxColors) {
            swatches = new ArrayList<ColorPalette.ColorSwatch>();
            for (int l = 0; l < n2; ++l) {
                final int n4 = uniqueColors[l];
                swatches.add(new ColorPalette.ColorSwatch(unpackColor(n4), histogram[n4]));
            }
        } else {
            swatches = medianCut(maxColors);
        }
    }

    /**
     * Expands a packed value to an opaque color, with the low three bits of each channel coming
     * back as zero; e.g. 25990 gives red 200, green 96 and blue 48.
     */
    public static int unpackColor(final int n) {
        return composeRgb(redBits(n), greenBits(n), blueBits(n));
    }

    public static int composeRgb(final int red, final int green, final int blue) {
        return Color.rgb(scaleComponent(red, 5, 8), scaleComponent(green, 5, 8), scaleComponent(blue, 5, 8));
    }

    // Moves the channel selected by the axis into the high bits so that sorting orders by it;
    // calling it a second time restores the original layout.
    public static void reorderChannels(final int[] colors, final int axis, final int lowerIndex, final int upperIndex) {
        switch (axis) {
            case -3: {
                break;
            }
            default: {
                break;
            }
            case -2: {
                for (int i = lowerIndex; i <= upperIndex; ++i) {
                    final int color = colors[i];
                    colors[i] = (blueBits(color) | (redBits(color) << 5 | greenBits(color) << 10));
                }
                break;
            }
            case -1: {
                for (int j = lowerIndex; j <= upperIndex; ++j) {
                    final int color = colors[j];
                    colors[j] = (redBits(color) | (greenBits(color) << 5 | blueBits(color) << 10));
                }
                break;
            }
        }
    }

    // Packs an ARGB color into 15 bits, 5 bits per channel.
    public static int packColor(final int n) {
        // Red goes to bits 10-14, green to 5-9 and blue to 0-4, matching redBits, greenBits and
        // blueBits; e.g. (200, 100, 50) becomes 25, 12 and 6 and packs to 25990.
        return scaleComponent(Color.red(n), 8, 5) << 10 | scaleComponent(Color.green(n), 8, 5) << 5 | scaleComponent(Color.blue(n), 8, 5);
    }

    /**
     * Averages are checked again because an average can be a color that was never in the
     * histogram, so it was never tested.
     */
    public final List<ColorPalette.ColorSwatch> filterSwatches(final Collection<ColorBox> colorBoxes) {
        final ArrayList<ColorPalette.ColorSwatch> list = new ArrayList<ColorPalette.ColorSwatch>(colorBoxes.size());
        for (final ColorBox colorBox : colorBoxes) {
            final ColorPalette.ColorSwatch averageColor = colorBox.averageColor();
            if (!isFilteredSwatch(averageColor)) {
                list.add(averageColor);
            }
        }
        return list;
    }

    public List<ColorPalette.ColorSwatch> getSwatches() {
        return swatches;
    }

    /**
     * Starts from one box over all distinct colors and splits until the queue holds n boxes or the
     * polled box cannot split, then turns the boxes left in the queue into swatches.
     */
    public final List<ColorPalette.ColorSwatch> medianCut(final int n) {
        final PriorityQueue<ColorBox> priorityQueue = new PriorityQueue<ColorBox>(n, volumeComparator);
        priorityQueue.offer(new ColorBox(0, uniqueColors.length - 1));
        splitBoxes(priorityQueue, n);
        return filterSwatches(priorityQueue);
    }

    public final boolean isFilteredIndex(final int n) {
        final int unpackColor = unpackColor(n);
        ColorHelper.colorToHsl(unpackColor, hslBuffer);
        return isFilteredColor(unpackColor, hslBuffer);
    }

    /**
     * Returns true as soon as any filter rejects the color; with null or empty filters, nothing is
     * rejected.
     */
    public final boolean isFilteredColor(final int n, final float[] array) {
        if (filters != null && filters.length > 0) {
            for (int i = 0, length = filters.length; i < length; ++i) {
                if (!filters[i].isAllowed(n, array)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isFilteredSwatch(final ColorPalette.ColorSwatch swatch) {
        return isFilteredColor(swatch.getRgb(), swatch.getHsl());
    }

    /**
     * A box with two distinct colors has a volume of at least 2, so a one-color box reaches the
     * head only once every box holds a single color, and the loop then ends.
     */
    public final void splitBoxes(final PriorityQueue<ColorBox> priorityQueue, final int n) {
        while (priorityQueue.size() < n) {
            final ColorBox colorBox = priorityQueue.poll();
            if (colorBox == null || !colorBox.canSplit()) {
                break;
            }
            priorityQueue.offer(colorBox.split());
            // The polled box is offered again only after split() has shrunk it, so the queue
            // orders it by its new volume.
            priorityQueue.offer(colorBox);
        }
    }

    /**
     * Rescales a channel from fromBits to toBits by shifting, then masks it to toBits. For example,
     * 200 from 8 to 5 bits is 25, and 25 back to 8 bits is 200.
     */
    public static int scaleComponent(final int value, final int fromBits, final int toBits) {
        final int range = 1 << toBits;
        final int shift = toBits - fromBits;
        int scaled;
        if (shift > 0) {
            scaled = value << shift;
        } else {
            // A negative shift narrows the value; going from 8 to 5 bits drops the low three bits,
            // so 200 through 207 all give 25.
            scaled = value >> -shift;
        }
        return scaled & range - 1;
    }

    public static int blueBits(final int n) {
        return n & 0x1F;
    }

    public static int greenBits(final int n) {
        return n >> 5 & 0x1F;
    }

    public static int redBits(final int n) {
        return n >> 10 & 0x1F;
    }

    /**
     * A box is the inclusive range lowerIndex..upperIndex of uniqueColors, plus the channel bounds
     * and pixel total that shrinkBox computes for it. As an inner class, it reads the quantizer's
     * arrays directly.
     */
    public class ColorBox {
        public int pixelCount;
        public int redMin;
        public int redMax;
        public int greenMin;
        public int greenMax;
        public int blueMin;
        public int blueMax;
        public int lowerIndex;
        public int upperIndex;

        public ColorBox(final int lowerIndex, final int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            shrinkBox();
        }

        public final boolean canSplit() {
            return colorIndexCount() > 1;
        }

        public final int findSplitPoint() {
            final int longestAxis = longestAxis();
            final int[] colors = uniqueColors;
            final int[] counts = histogram;
            // Sorting with the widest channel moved into the high bits orders the range by that
            // channel first; the second reorderChannels call restores the normal packing.
            reorderChannels(colors, longestAxis, lowerIndex, upperIndex);
            Arrays.sort(colors, lowerIndex, upperIndex + 1);
            reorderChannels(colors, longestAxis, lowerIndex, upperIndex);
            // Reads the field pixelCount, the box total; the local of the same name declared below
            // is the running sum.
            final int halfPixels = pixelCount / 2;
            int i = lowerIndex;
            int pixelCount = 0;
            while (i <= upperIndex) {
                pixelCount += counts[colors[i]];
                if (pixelCount >= halfPixels) {
                    // Capping at upperIndex - 1 leaves at least one color for the upper box. For
                    // example, counts 1, 1 and 10 give a half of 6, first reached at the last
                    // index, so the split falls at the middle index; counts 10, 1 and 1 split
                    // after the first color.
                    return Math.min(upperIndex - 1, i);
                }
                ++i;
            }
            return lowerIndex;
        }

        /**
         * Recomputes the channel bounds and pixel total from the current range, so it must run
         * after the range changes, as in the constructor and in split.
         */
        public final void shrinkBox() {
            final int[] colors = uniqueColors;
            final int[] counts = histogram;
            int redMin = Integer.MAX_VALUE;
            int greenMin = Integer.MAX_VALUE;
            int blueMin = Integer.MAX_VALUE;
            int redMax = Integer.MIN_VALUE;
            int greenMax = Integer.MIN_VALUE;
            int blueMax = Integer.MIN_VALUE;
            int pixelCount = 0;
            for (int i = lowerIndex; i <= upperIndex; ++i) {
                final int n7 = colors[i];
                pixelCount += counts[n7];
                final int redBits = redBits(n7);
                final int greenBits = greenBits(n7);
                final int blueBits = blueBits(n7);
                if (redBits > redMax) {
                    redMax = redBits;
                }
                if (redBits < redMin) {
                    redMin = redBits;
                }
                if (greenBits > greenMax) {
                    greenMax = greenBits;
                }
                if (greenBits < greenMin) {
                    greenMin = greenBits;
                }
                if (blueBits > blueMax) {
                    blueMax = blueBits;
                }
                if (blueBits < blueMin) {
                    blueMin = blueBits;
                }
            }
            this.redMin = redMin;
            this.redMax = redMax;
            this.greenMin = greenMin;
            this.greenMax = greenMax;
            this.blueMin = blueMin;
            this.blueMax = blueMax;
            this.pixelCount = pixelCount;
        }

        public final ColorPalette.ColorSwatch averageColor() {
            final int[] colors = uniqueColors;
            final int[] counts = histogram;
            int pixelCount = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            for (int i = lowerIndex; i <= upperIndex; ++i) {
                final int n5 = colors[i];
                final int n6 = counts[n5];
                pixelCount += n6;
                redSum += n6 * redBits(n5);
                greenSum += n6 * greenBits(n5);
                blueSum += n6 * blueBits(n5);
            }
            // Weights each 5-bit channel by pixel count, rounds the average and expands it to 8
            // bits; the swatch's weight is the box's total pixel count.
            return new ColorPalette.ColorSwatch(composeRgb(Math.round(redSum / (float) pixelCount), Math.round(greenSum / (float) pixelCount), Math.round(blueSum / (float) pixelCount)), pixelCount);
        }

        public final int colorIndexCount() {
            return upperIndex + 1 - lowerIndex;
        }

        /**
         * Ties go to red, then green. The codes match reorderChannels: -3 for red needs no
         * reordering because red already holds the high bits.
         */
        public final int longestAxis() {
            final int n = redMax - redMin;
            final int n2 = greenMax - greenMin;
            final int n3 = blueMax - blueMin;
            if (n >= n2 && n >= n3) {
                return -3;
            }
            if (n2 >= n && n2 >= n3) {
                return -2;
            }
            return -1;
        }

        /**
         * Extents are inclusive, so a box holding one color has volume 1.
         */
        public final int volume() {
            return (redMax - redMin + 1) * (greenMax - greenMin + 1) * (blueMax - blueMin + 1);
        }

        public final ColorBox split() {
            if (!canSplit()) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }
            // findSplitPoint must run first because it sorts the range the indexes refer to. The
            // new box then takes the colors after the split point, and this box keeps the rest.
            final int splitPoint = findSplitPoint();
            final ColorBox colorBox = new ColorBox(splitPoint + 1, upperIndex);
            upperIndex = splitPoint;
            shrinkBox();
            return colorBox;
        }
    }
}
