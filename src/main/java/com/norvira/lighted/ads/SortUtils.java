/*
 * Sorts by first turning the array into a max-heap and then moving the largest value to the end
 * over and over, in O(n log n).
 */
package com.norvira.lighted.ads;

/**
 * Heap sort of an int array in place, ascending.
 */
public class SortUtils {

    public static void sort(int[] values) {
        // Starts at the last parent, length/2 - 1, because leaves are already heaps. An empty
        // array gives -1 and skips the loop.
        for (int i = values.length / 2 - 1; i >= 0; i--) {
            siftDown(values, i, values.length);
        }
        for (int end = values.length - 1; end > 0; end--) {
            int tmp = values[0];
            values[0] = values[end];
            values[end] = tmp;
            // Only values[0..end) is a heap after the swap, so the sorted tail is never touched.
            // Example: [3,1,2] becomes [2,1,3] and then [1,2,3].
            siftDown(values, 0, end);
        }
    }

    /**
     * Moves values[i] down until no child in values[0..size) is larger.
     */
    public static void siftDown(int[] values, int i, int size) {
        while (2 * i + 1 < size) {
            int child = 2 * i + 1;
            if (child + 1 < size && values[child + 1] > values[child]) {
                child++;
            }
            // Stopping on equality keeps equal values where they are, which saves swaps but does
            // not make the sort stable.
            if (values[i] >= values[child]) {
                return;
            }
            int tmp = values[i];
            values[i] = values[child];
            values[child] = tmp;
            i = child;
        }
    }
}
