/*
 * Sorts an int array ascending in place by shifting larger values one slot right.
 */
package com.norvira.lighted.ads;

/**
 * Insertion sort of an int array in place, ascending.
 */
public class InsertionSorter {

    public static void sort(int[] values) {
        for (int i = 1; i < values.length; i++) {
            int current = values[i];
            int j = i - 1;
            // The strict > stops at equal values, so equal elements keep their order; an empty or
            // single-element array is left untouched.
            while (j >= 0 && values[j] > current) {
                values[j + 1] = values[j];
                j--;
            }
            values[j + 1] = current;
        }
    }
}
