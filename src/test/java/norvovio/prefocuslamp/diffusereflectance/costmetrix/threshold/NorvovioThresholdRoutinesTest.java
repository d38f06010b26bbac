package norvovio.prefocuslamp.diffusereflectance.costmetrix.threshold;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorvovioThresholdRoutinesTest {

    /** Ten in a ring, one counting 4 forward from 1, the other 3 back from 10. */
    @Test
    public void printSequenceChoosesPairs() throws Exception {
        assertEquals("  4  8,  9  5,  3  1,  2  6, 10,  7",
                OtherIo.run("10 4 3\n", () -> GlassFiberFastsService.printSequence(null)));
    }
}
