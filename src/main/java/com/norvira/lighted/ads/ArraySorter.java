/*
 * Sorts an int array in place by storing it in a static field of ColourStimulusService and sorting
 * the full index range there.
 */
package com.norvira.lighted.ads;

import gartator.split.inrushcurrent.node.ColourStimulusService;

/**
 * Quick sort of an int array in place, through ColourStimulusService.quickSort.
 */
public class ArraySorter {

    public static void sort(int[] values) {
        ColourStimulusService.data = values;
        // An empty array passes the range 0 to -1.
        ColourStimulusService.quickSort(0, values.length - 1);
    }
}
