/*
 * Tests the core's static routines through out(...), imported from CoreStaticRoutinesTest, which
 * runs a piece of code and returns what it printed. Static fields that a routine reads are seeded
 * just before each call, because they persist between tests. The last test gives five sort
 * routines identical unsorted copies and expects the same ascending result, with the negative
 * value and the repeated 1 in place.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.CoreStaticRoutinesTest.out;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/**
 * The public static routines of the core's classes in this package, one test per class, and the
 * sorts the screens run.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreAdsRoutinesTest {

    @Test
    public void shortestPathSolveReadsGraphAndPrintsDistances() {
        // Distances from 0 are: vertex 2 at 1; vertex 1 at 1 + 2 = 3, beating the direct 4; and
        // vertex 3 at 3 + 1 = 4, beating 1 + 5. The output keeps a trailing space.
        System.setIn(new ByteArrayInputStream("4 5\n0 1 4\n0 2 1\n2 1 2\n1 3 1\n2 3 5\n".getBytes()));
        assertEquals("0 3 1 4 ", out(() -> ShortestPathSolver.solve(null)));
    }

    @Test
    public void permutationDialogSolveAllCountsSums() {
        PermutationDialog.digits = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        PermutationDialog.values = new float[9];
        PermutationDialog.used = new boolean[10];
        PermutationDialog.count = 0;
        String printed = out(PermutationDialog::solveAll);
        // One printed line per counted arrangement, so the line count matches count.
        assertEquals(29, PermutationDialog.count);
        assertEquals(29, printed.split("\n").length);
    }

    @Test
    public void ratingDialogRecordsOnlyASumOfTen() {
        RatingDialog.showCount = 0;
        // The two arrays differ only in their first value, 9 then 8. Only the first call records,
        // so showCount ends at 1.
        RatingDialog.ratings = new float[]{9, 0, 1, 0, 0, 1, 0, 0, 1};
        out(RatingDialog::maybeRecordRating);
        RatingDialog.ratings = new float[]{8, 0, 1, 0, 0, 1, 0, 0, 1};
        out(RatingDialog::maybeRecordRating);
        assertEquals(1, RatingDialog.showCount);
    }

    @Test
    public void foodItemEnumeratePrintsAssignments() {
        assertEquals("xB\nxA\n", out(() -> FoodItem.enumerate(new int[]{1, 1}, 0, 1, "x")));
        FoodItem item = new FoodItem();
        // The getter must return exactly the value that was set.
        item.setFoodImg(7);
        item.ready = true;
        assertEquals(7, item.getFoodImg());
    }

    @Test
    public void sortsOrderArraysInPlace() {
        int[] sorted = {-3, 0, 1, 1, 4, 8, 12};
        // Each sort gets its own copy, because they all reorder the array they are given in place.
        int[][] inputs = new int[5][];
        for (int i = 0; i < 5; i++) {
            inputs[i] = new int[]{8, 1, -3, 12, 0, 4, 1};
        }
        ArraySorter.sort(inputs[0]);
        SelectionSorter.sort(inputs[1]);
        InsertionSorter.sort(inputs[2]);
        BubbleSorter.bubbleSort(inputs[3]);
        SortUtils.sort(inputs[4]);
        for (int[] result : inputs) {
            assertArrayEquals(sorted, result);
        }
    }
}
