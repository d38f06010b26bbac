package com.norvira.lighted.ads;

import gartator.split.inrushcurrent.node.ColourStimulusService;

/**
 * Quick sort of an int array in place, through ColourStimulusService.QuickSort.
 */
public class ArraySorter {

    public static void sort(int[] values) {
        ColourStimulusService.data = values;
        ColourStimulusService.QuickSort(0, values.length - 1);
    }
}
