package key.spectrum.relativesunshineduration.offstate.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyEventRoutinesTest {

    @Test
    public void printPermutationsFillsTheLastSlots() throws Exception {
        stScotopicVisioActivity.n = 1;
        stScotopicVisioActivity.used = new int[]{-1, -1};
        stScotopicVisioActivity.perm = new int[10];
        String out = OtherIo.run("", () -> stScotopicVisioActivity.printPermutations(8));
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 1]\n[0, 0, 0, 0, 0, 0, 0, 0, 1, 0]\n", out);
    }

    @Test
    public void countDigitsReadsOneLine() throws Exception {
        assertEquals("[0, 1, 2, 1, 0, 0, 0, 0, 0, 0]\n",
                OtherIo.run("1223\n", () -> PolyesterfActivity.countDigits(null)));
    }
}
