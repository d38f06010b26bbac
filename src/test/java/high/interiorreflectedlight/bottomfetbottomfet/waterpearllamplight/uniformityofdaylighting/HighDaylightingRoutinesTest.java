package high.interiorreflectedlight.bottomfetbottomfet.waterpearllamplight.uniformityofdaylighting;

import static org.junit.Assert.assertEquals;

import java.util.NoSuchElementException;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HighDaylightingRoutinesTest {

    /** Pieces 5 and 6 give 5 squares of side 3 but only 2 of side 4; input ends the loop. */
    @Test
    public void runSearchFindsTheLargestSquareSide() throws Exception {
        String out = OtherIo.run("2 5\n5 6\n", () -> {
            try {
                geBulkCapacitanActivity.runSearch(null);
            } catch (NoSuchElementException end) {
                // the input has run out
            }
        });
        assertEquals("3\n", out);
    }

    @Test
    public void longestIncreasingSubsequence() throws Exception {
        assertEquals("3\n", OtherIo.run("4\n3 1 2 4\n", () -> CombinedLightinLayout.runFromInput(null)));
    }
}
