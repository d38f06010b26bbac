/*
 * Calls the app's static routines directly. Each test sets their static inputs first, then checks
 * the text captured with OtherIo or the statics the routine leaves behind.
 */
package open.phasemargin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhaseMarginRoutinesTest {

    @Test
    public void clearGridFillsSizePlusOneSquare() {
        // With size 1, the top-left 2x2 block becomes -1, since (size+1) is 2, while the rest of
        // the 3x3 grid stays 0.
        CurrentNormalActivity.size = 1;
        CurrentNormalActivity.grid = new int[3][3];
        CurrentNormalActivity.clearGrid();
        assertArrayEquals(new int[][]{{-1, -1, 0}, {-1, -1, 0}, {0, 0, 0}}, CurrentNormalActivity.grid);
    }

    @Test
    public void matchstickEquations() throws Exception {
        // Matchstick counts per digit are 2 for 1 and 7 for 8, so 18 gives 2+7 = 9 and 111 gives
        // 2+2+2 = 6.
        assertEquals(9, inLightCenterOfReceiver.countSegments(18));
        assertEquals(6, inLightCenterOfReceiver.countSegments(111));
        String out = OtherIo.run("", () -> inLightCenterOfReceiver.findEquations(1, 14, 5));
        assertEquals("1+0=1\n", out);
        assertEquals(6, inLightCenterOfReceiver.matches);
    }

    /** A win, a chicken, a loss, a win with six misses, and a win that later misses leave. */
    @Test
    public void playGameJudgesEachRound() throws Exception {
        // Round 2 leaves cheese unfinished after five misses. Round 3 loses with seven misses (a b
        // d f g i j), while round 4 still wins after six. Round 5 shows that letters after the
        // word is complete do not count.
        String in = "1\ncheese\nchese\n2\ncheese\nabcdefg\n3\ncheese\nabcdefgij\n4\nab\ncdefghab\n5\nab\nabcdefghij\n-1\n";
        assertEquals("Round 1\nYou win.\nRound 2\nYou chickened out.\nRound 3\nYou lose.\nRound 4\nYou win.\nRound 5\nYou win.\n",
                OtherIo.run(in, () -> NiceLmLuminousFReceiver.playGame(null)));
    }

    @Test
    public void printSumOfProductsAddsTriangularNumbers() throws Exception {
        // 171700 = 100·101·102/6, the sum of the first 100 triangular numbers.
        assertEquals("171700\n", OtherIo.run("", () -> FluorescentPowdProvider.printSumOfProducts(null)));
    }

    @Test
    public void solveFromInputPrintsShortestDistances() throws Exception {
        // From node 0, node 2 costs 2+3 = 5 through node 1, which is less than the direct 10. Each
        // distance is followed by a space.
        FinishedFabricService.infinity = 1000;
        assertEquals("0 2 5 ", OtherIo.run("3 3\n0 1 2\n1 2 3\n0 2 10\n",
                () -> FinishedFabricService.solveFromInput(null)));
    }

    /** Equal values are placed once; an ordering whose reverse was seen is not counted. */
    @Test
    public void permutePrintsDistinctOrderings() throws Exception {
        // [2, 1, 1] is the reverse of [1, 1, 2], so only two of the three printed orderings are
        // counted.
        CeramicFittingzService.items = new int[]{1, 1, 2};
        CeramicFittingzService.seen = new HashMap<>();
        CeramicFittingzService.count = 0;
        assertEquals("[1, 1, 2]\n[1, 2, 1]\n[2, 1, 1]\n", OtherIo.run("", () -> CeramicFittingzService.permute(0)));
        assertEquals(2, CeramicFittingzService.count);
    }
}
