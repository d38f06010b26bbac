package calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalritorRoutinesTest {

    @Test
    public void floodFillDrawsThePathToTheExit() throws Exception {
        HybridCircuitOlActivity.grid = new int[][]{{0, 0, 0}, {2, 2, 0}, {0, 0, 0}};
        HybridCircuitOlActivity.moves = new int[][]{{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        HybridCircuitOlActivity.visited = new int[3][3];
        HybridCircuitOlActivity.visited[0][0] = 1;
        HybridCircuitOlActivity.exitRow = 2;
        HybridCircuitOlActivity.exitCol = 0;
        HybridCircuitOlActivity.searching = true;
        String out = OtherIo.run("", () -> HybridCircuitOlActivity.floodFill(0, 0));
        assertEquals("迷宫出口:\n◇◇◇\n██◇\n◇◇◇\n", out);
        assertFalse(HybridCircuitOlActivity.searching);
    }

    @Test
    public void enumerateUniqueDigitsCounts24() throws Exception {
        String out = OtherIo.run("", () -> ResistiveDivideActivity.enumerateUniqueDigits(null));
        assertTrue(out.startsWith("1234\n") && out.endsWith("4321\ntotal count:24\n"));
    }

    @Test
    public void dijkstraPrintsTheLongestShortestDistance() throws Exception {
        brationServiceLActivity.infinity = 1000;
        int[][] e = {{0, 2, 10}, {2, 0, 3}, {10, 3, 0}};
        String out = OtherIo.run("", () -> brationServiceLActivity.dijkstra(0, e, new int[3], new boolean[3]));
        assertEquals("5\n", out);
    }

    @Test
    public void maxPathReadsTheTriangle() throws Exception {
        assertEquals("18\n", OtherIo.run("3\n7\n3 8\n8 1 0\n", () -> YarnUpView.runFromInput(null)));
    }
}
