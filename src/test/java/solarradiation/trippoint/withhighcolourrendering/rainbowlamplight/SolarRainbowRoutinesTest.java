/*
 * Runs four routines of this package under Robolectric and checks what they return or print: three
 * main methods get their input text through OtherIo.run, which returns the text compared below,
 * and getUnmarked is called directly. The colour test tries every three-letter input and builds
 * each expected line itself, so there is no fixed answer list to keep up to date.
 */
package solarradiation.trippoint.withhighcolourrendering.rainbowlamplight;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolarRainbowRoutinesTest {

    /** Every three-letter input over B, W and R comes out as its B's, then W's, then R's. */
    @Test
    public void mainSortsTheColours() throws Exception {
        String c = "BWR";
        // n counts from 0 to 26, and its three base-3 digits pick the letters; for n = 5 the
        // digits are 0, 1 and 2, which gives BWR.
        for (int n = 0; n < 27; n++) {
            String s = "" + c.charAt(n / 9) + c.charAt(n / 3 % 3) + c.charAt(n % 3);
            // W and R become C and D so that a plain alphabetical sort puts B before W before R;
            // for example RBW becomes DBC, sorts to BCD and turns back into BWR.
            char[] sorted = s.replace('W', 'C').replace('R', 'D').toCharArray();
            java.util.Arrays.sort(sorted);
            String want = new String(sorted).replace('C', 'W').replace('D', 'R');
            String out = OtherIo.run(s + "\n", () -> FreedVisibilityActivity.main(null));
            // Only the third printed line is checked, against the sorted letters joined by double
            // dashes, and s serves as the failure message.
            assertEquals(s, want.charAt(0) + "--" + want.charAt(1) + "--" + want.charAt(2), out.split("\n")[2]);
        }
    }

    @Test
    public void getUnmarkedNamesTheZeros() {
        // Indices 0 and 2 hold zeros, and the expected answer names them A and C.
        assertEquals("AC", CrossWiseDirectActivity.getUnmarked(new int[]{0, 1, 0}));
    }

    @Test
    public void mainFindsTheTwoDigitRemainderNumber() throws Exception {
        assertEquals("23\n", OtherIo.run("2 3 2\n", () -> eVisualPerformaActivity.main(null)));
        assertEquals("no Answer\n", OtherIo.run("0 0 0\n", () -> eVisualPerformaActivity.main(null)));
    }

    @Test
    public void mainDealsEveryOtherCard() throws Exception {
        // The cards in positions 1 and 3 come first, then those in positions 2 and 4.
        assertEquals("1324", OtherIo.run("1234\n", () -> mmonSpecularRefLayout.main(null)));
    }
}
