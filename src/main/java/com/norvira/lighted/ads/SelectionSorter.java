/*
 * Sorts in n-1 passes. Each pass swaps the smallest remaining value into place, which takes O(n²)
 * comparisons and is not stable.
 */
package com.norvira.lighted.ads;

/**
 * Selection sort of an int array in place, ascending.
 */
public class SelectionSorter {

    public static void sort(int[] values) {
        // Arrays of length 0 or 1 skip the loop and stay as they are.
        for (int i = 0; i < values.length - 1; i++) {
            int min = i;
            for (int j = i + 1; j < values.length; j++) {
                if (values[j] < values[min]) {
                    min = j;
                }
            }
            // Runs even when min equals i, which swaps a value with itself and leaves it
            // unchanged.
            int tmp = values[i];
            values[i] = values[min];
            values[min] = tmp;
        }
    }
}
