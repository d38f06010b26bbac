/*
 * Checks a grid search and an inverse-square sum. The search's static fields are all set by hand
 * before it is called, and the sum's printed output is compared through OtherIo.run.
 */
package up.carlamp.compat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpCompatRoutinesTest {

    @Test
    public void findShortestPathGoesAroundTheWall() {
        // findShortestPath works from these static fields, so each one is set before the call;
        // static values left over from an earlier test would otherwise stay in place.
        erDblClmnTransBActivity.rows = 3;
        erDblClmnTransBActivity.columns = 3;
        erDblClmnTransBActivity.grid = new int[][]{{0, 0, 0}, {0, 2, 0}, {0, 0, 0}};
        erDblClmnTransBActivity.moves = new int[][]{{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        erDblClmnTransBActivity.visited = new int[3][3];
        erDblClmnTransBActivity.visited[0][0] = 1;
        erDblClmnTransBActivity.targetRow = 2;
        erDblClmnTransBActivity.targetCol = 2;
        erDblClmnTransBActivity.bestCost = Integer.MAX_VALUE;
        erDblClmnTransBActivity.findShortestPath(0, 0, 0);
        // With 2 in the centre cell, the route from (0, 0) to (2, 2) runs along the edge, for
        // example right, right, down, down, which is 4 moves.
        assertEquals(4, erDblClmnTransBActivity.bestCost);
    }

    /** Sums 1/a² over a..b for each pair until 0 0. */
    @Test
    public void runSumsInverseSquares() throws Exception {
        String out = OtherIo.run("1 2\n2 2\n0 0\n", () -> EpoxyNovolacMakService.run(null));
        // For 1 2 the sum is 1/1 + 1/4 = 1.25, and for 2 2 it is 1/4 = 0.25; each is formatted to
        // five decimals, and 0 0 ends the input.
        assertEquals("1\n2\n" + String.format("%.5f", 1.25) + "\n2\n" + String.format("%.5f", 0.25) + "\n", out);
    }
}
