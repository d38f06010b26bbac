/*
 * Static helpers for rounding-up division, clamping a value to a range, and binary searches that
 * return floor or ceiling positions in ascending arrays and lists.
 */
package com.norvira.lighted.ads;

import java.util.List;

/**
 * Arithmetic and searches over sorted arrays and lists.
 */
public final class Util {

    private Util() {
    }

    /**
     * Divides and rounds up, for non-negative numerator and positive denominator.
     */
    public static int ceilDivide(int numerator, int denominator) {
        // For example, 7 and 3 give (7 + 2) / 3 = 3. Sums that pass Integer.MAX_VALUE overflow.
        return (numerator + denominator - 1) / denominator;
    }

    public static long constrainValue(long value, long min, long max) {
        // If min exceeds max, min wins. For example, 5 clamped to 0..3 gives 3.
        return Math.max(min, Math.min(value, max));
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Returns the index of the last element less than value (or equal to it, when inclusive) in an
     * ascending array; -1 when there is none, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive,
                                        boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows an int.
            int mid = (low + high) >>> 1;
            // The loop ends with low at the first element not counted, so low - 1 is the floor.
            // For example, searching [10, 20, 30] for 20 ends with low 2 and result 1 when
            // inclusive, and with low 1 and result 0 when not.
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return stayInBounds ? Math.max(0, low - 1) : low - 1;
    }

    /**
     * Returns the index of the first element greater than value (or equal to it, when inclusive)
     * in an ascending array; array.length when there is none, or the last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive,
                                       boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            // For example, searching [10, 20, 30] for 20 ends with low 1 when inclusive and low 2
            // when not. Searching for 35 gives 3, or 2 with stayInBounds.
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        // On an empty array, stayInBounds still gives -1.
        return stayInBounds ? Math.min(array.length - 1, low) : low;
    }

    /**
     * {@link #binarySearchFloor(long[], long, boolean, boolean)} over an ascending list whose
     * elements compare with the value.
     */
    public static <T> int findFloorIndex(List<? extends Comparable<? super T>> list, T value,
                                         boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = list.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            // compareTo is called on the list element with the value, so the list must be
            // ascending in that element order.
            int comparison = list.get(mid).compareTo(value);
            if (comparison < 0 || (inclusive && comparison == 0)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return stayInBounds ? Math.max(0, low - 1) : low - 1;
    }
}
