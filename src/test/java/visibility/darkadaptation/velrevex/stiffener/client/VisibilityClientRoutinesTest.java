/*
 * Feeds a three-row number triangle to solve and checks that it prints the best top-to-bottom sum,
 * 1 + 3 + 6 = 10, and then the number chosen in each row on its own line.
 */
package visibility.darkadaptation.velrevex.stiffener.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisibilityClientRoutinesTest {

    @Test
    public void solvePrintsTheBestSumAndItsPath() throws Exception {
        assertEquals("10\n1 \n3 \n6 \n",
                OtherIo.run("3\n1\n2 3\n4 5 6\n", () -> QueueSupportDatActivity.solve(null)));
    }
}
