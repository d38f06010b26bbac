/*
 * Sorts in place by swapping neighbours. Each pass leaves the largest remaining value at index
 * end, so the next pass stops one place earlier. Arrays of length 0 or 1 skip the loop.
 */
package com.norvira.lighted.ads;

/**
 * Bubble sort of an int array in place, ascending.
 */
public class BubbleSorter {

    public static void bubbleSort(int[] values) {
        for (int end = values.length - 1; end > 0; end--) {
            for (int j = 0; j < end; j++) {
                if (values[j] > values[j + 1]) {
                    int tmp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = tmp;
                }
            }
        }
    }
}
