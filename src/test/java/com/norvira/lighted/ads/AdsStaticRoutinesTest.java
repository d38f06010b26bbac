/*
 * Each test sends System.out into a buffer, and where needed replaces System.in with a fixed
 * string, then calls one static routine and checks either the printed text or the static counters
 * it set. capture and restore run around every test, so the streams and the default locale always
 * get their earlier values back. Static fields are seeded before each call because the routines
 * read them and they keep their values from one test to the next.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Locale;

/** The public static routines of the ad classes, one test each. */
public class AdsStaticRoutinesTest {
    /**
     * Collects everything printed during one test; lines() and last() trim it and split on \R, so
     * both LF and CRLF line ends work.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream savedOut;
    InputStream savedIn;
    Locale savedLocale;

    @Before
    public void capture() {
        savedOut = System.out;
        savedIn = System.in;
        savedLocale = Locale.getDefault();
        // A fixed locale keeps decimal output such as 323.00 from being printed with a comma under
        // other default locales.
        Locale.setDefault(Locale.US);
        // Autoflush makes println output reach the buffer right away, before the assertions read
        // it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(savedOut);
        System.setIn(savedIn);
        Locale.setDefault(savedLocale);
    }

    void input(String text) {
        System.setIn(new ByteArrayInputStream(text.getBytes()));
    }

    String[] lines() {
        return out.toString().trim().split("\\R");
    }

    String last() {
        String[] lines = lines();
        return lines[lines.length - 1];
    }

    @Test
    public void solveMazeFindsTheShortestWalk() {
        // The moves are the four unit steps. On an open 3×3 grid, going from (0,0) to (2,1) takes
        // 2 + 1 = 3 steps, hence "3".
        AdSdkInitializer.directions = new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        // Reset to the maximum so a smaller result from an earlier run cannot win the minimum.
        AdSdkInitializer.bestResult = Integer.MAX_VALUE;
        input("3 3\n0 0 0\n0 0 0\n0 0 0\n0 0\n2 1\n");
        AdSdkInitializer.solveMaze(null);
        assertEquals("3", last());
    }

    @Test
    public void solveFromStdinPrintsShortestDistancesFromVertex0() {
        // The bound is set well above any path in this small graph.
        IronSourceConfig.maxDistance = 1000;
        // For four vertices and four edges the distances from 0 are: 1 directly; 3 to vertex 2 via
        // 1, which beats the direct 5; and 3 + 1 = 4 to vertex 3.
        input("4 4\n0 1 1\n1 2 2\n0 2 5\n2 3 1\n");
        IronSourceConfig.solveFromStdin();
        assertEquals("0 1 3 4", out.toString().trim());
    }

    @Test
    public void printScaledValueScalesBy95AndDiscountsFrom300() {
        // Each call reads its own input, so the stream is replaced before each one. Input 2 gives
        // 2 × 95 = 190. For 4, 380 × 0.85 = 323, which the expected text shows on two lines.
        input("2");
        AdActivityManager.printScaledValue(null);
        input("4");
        AdActivityManager.printScaledValue(null);
        assertEquals("190\n323.00\n323.00", out.toString().trim().replace("\r", ""));
    }

    @Test
    public void ironSourceAdPoolPrintLoopTotalsSumsTriangularNumbers() {
        // 171700 = 100 × 101 × 102 / 6, the sum of the first 100 triangular numbers.
        IronSourceAdPool.printLoopTotals(null);
        assertEquals("171700", last());
    }

    @Test
    public void configCachePrintLoopTotalsStopsAt236() {
        ConfigCache.printLoopTotals(null);
        assertEquals("236", lines()[0]);
        assertEquals("33", lines()[1]);
    }

    @Test
    public void aReloadingNativeLoadCountsConnectedFiveCellShapesAndKeepsTheListener() {
        // The listener comes from a fresh AdsInterstitialTest only to get a ready-made
        // AdLoadCallback. Loading twice checks that the second load still leaves that same
        // listener stored.
        NativeAdLoader loader = new NativeAdLoader(null, "id");
        loader.reloadEnabled = true;
        AdLoadCallback listener = new AdsInterstitialTest().callback;
        loader.load(listener);
        loader.load(listener);
        assertEquals("116", last());
        assertSame(listener, loader.listener);
    }

    @Test
    public void eventLoggerSearchPrintsEveryOrder() {
        // Three choices give 3! = 6 printed orders. The last one is the reverse order, with each
        // value written after a space.
        EventLogger.choices = new int[]{1, 2, 3};
        EventLogger.printCount = 0;
        EventLogger.search(0, "");
        assertEquals(6, EventLogger.printCount);
        assertEquals(" 3 2 1", last());
    }

    @Test
    public void countDigitsCountsDecimalDigits() {
        assertEquals(2, RemoteConfig.countDigits(84));
        assertEquals(5, RemoteConfig.countDigits(12345));
        // Zero counts as one digit, not none.
        assertEquals(1, RemoteConfig.countDigits(0));
    }

    @Test
    public void solveCountsFillingsWithNoNeighboursOneApart() {
        // solve keeps its state in static fields, so every array and the counter is rebuilt. perm
        // has eleven slots for ten values, and the search starts at index 1.
        InterstitialAdHandler.values = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        InterstitialAdHandler.perm = new int[11];
        InterstitialAdHandler.used = new boolean[10];
        InterstitialAdHandler.solutionCount = 0;
        InterstitialAdHandler.solve(1);
        assertEquals(1580, InterstitialAdHandler.solutionCount);
    }

    @Test
    public void moPubBackupAdPoolSearchCountsAssignmentsWithoutRepeats() {
        // Positions 1 to 4 are filled with distinct values, giving 4! = 24 assignments; the first
        // one printed is 1234.
        MoPubBackupAdPool.size = 5;
        MoPubBackupAdPool.picks = new int[5];
        MoPubBackupAdPool.solutionCount = 0;
        MoPubBackupAdPool.search(1);
        assertEquals(24, MoPubBackupAdPool.solutionCount);
        assertEquals("1234", lines()[0]);
    }

    @Test
    public void checkSampleValuesCountsOnlyAnExactTen() {
        // The two arrays differ only by swapping 5 and 6 between the first and last places. Only
        // one of them counts, so matchCount ends at 1.
        InterstitialAdManager.matchCount = 0;
        InterstitialAdManager.values = new float[]{5, 3, 1, 9, 7, 2, 4, 8, 6};
        InterstitialAdManager.checkSampleValues();
        InterstitialAdManager.values = new float[]{6, 3, 1, 9, 7, 2, 4, 8, 5};
        InterstitialAdManager.checkSampleValues();
        assertEquals(1, InterstitialAdManager.matchCount);
    }

    @Test
    public void printCombinationsPrintsEveryDrawWithTheAmount() {
        AdTouchHelper.printCombinations(new int[]{1, 2}, 0, 2, "");
        assertEquals("BB\nAB", out.toString().trim().replace("\r", ""));
    }
}
