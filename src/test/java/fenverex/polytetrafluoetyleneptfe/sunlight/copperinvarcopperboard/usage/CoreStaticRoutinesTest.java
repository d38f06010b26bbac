/*
 * Calls one public static routine per screen class and compares its result or its printed output.
 * out() swaps System.out for an in-memory stream around the routine and returns what it printed.
 * Each test resets the routine's static fields first, since they keep their values between runs in
 * the same class loader.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The public static routines of the core screens, one test per class.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStaticRoutinesTest {

    public static String out(Runnable routine) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before the buffer is read.
        System.setOut(new PrintStream(bytes, true));
        try {
            routine.run();
        } finally {
            // The finally block puts the real stream back even if the routine throws, so later
            // tests print normally.
            System.setOut(old);
        }
        // Carriage returns are removed so the expected text can use plain \n whatever the
        // platform's line separator.
        return bytes.toString().replace("\r", "");
    }

    @Test
    public void torchScreenMainCountsTriangleArrangements() {
        // The routine keeps its work in static arrays and a counter, so fresh ones are set before
        // each run.
        stBucketCapacitActivity.usedFlags = new int[9];
        stBucketCapacitActivity.placement = new int[9];
        stBucketCapacitActivity.solutionCount = 0;
        assertEquals("144\n", out(() -> stBucketCapacitActivity.main(null)));
    }

    @Test
    public void applicationQuickSortSortsRange() {
        yLayerInnerViaHQueue.sortData = new int[]{5, 3, 9, 1, 5, 0, 7, 2};
        // Both bounds are inclusive indices, so 0 to 7 covers all eight values.
        yLayerInnerViaHQueue.quickSort(0, 7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 5, 5, 7, 9}, yLayerInnerViaHQueue.sortData);
    }

    @Test
    public void settingsAvgIsLargestPathSum() {
        ColorLEDPaneleActivity.grid = new int[][]{{7}, {3, 8}, {8, 1, 0}, {2, 7, 4, 4}, {4, 5, 2, 6, 5}};
        ColorLEDPaneleActivity.rowCount = 5;
        // The best top-to-bottom path is 7 + 3 + 8 + 7 + 5 = 30, each step moving to one of the
        // two entries below.
        assertEquals(30, ColorLEDPaneleActivity.maxPathSum(0, 0));
    }

    @Test
    public void appListTest06CountsEqualSides() {
        sibilityRelativActivity.placement = new int[9];
        sibilityRelativActivity.used = new int[9];
        sibilityRelativActivity.solutionCount = 0;
        sibilityRelativActivity.countEqualSidePlacements(0);
        assertEquals(864, sibilityRelativActivity.solutionCount);
    }

    @Test
    public void foodListTest21PrintsDistinctDigitNumbers() {
        String printed = out(() -> dgeBoardContactActivity.printDistinctDigitNumbers(0));
        // 24 numbers plus the total line make 25 lines. 24 is 4!, the orderings of four distinct
        // digits, and the first is 1234.
        assertEquals(25, printed.split("\n").length);
        assertEquals("1234", printed.split("\n")[0]);
        assertEquals("total count:24\n", printed.substring(printed.lastIndexOf("total")));
    }

    @Test
    public void flickerShowCombinationPrintsSelections() {
        assertEquals("B\nA\n", out(() -> elvinConnectionActivity.showCombination(new int[]{1, 1}, 0, 1, "")));
    }

    @Test
    public void lightTest3205SumsTriangularNumbers() {
        // 171700 equals 100 * 101 * 102 / 6, the sum of the first 100 triangular numbers.
        assertEquals("171700\n", out(() -> keAverageSpheriActivity.sumTriangularNumbers(null)));
    }

    @Test
    public void serviceTest07PrintsDistinctDigitNumbers() {
        String printed = out(() -> NorRfService.printDistinctDigitNumbers(null));
        assertEquals(25, printed.split("\n").length);
        // The last number, 4321, sits at index 23, and the total line follows it at index 24.
        assertEquals("4321", printed.split("\n")[23]);
        assertEquals("total count:24", printed.split("\n")[24]);
    }
}
