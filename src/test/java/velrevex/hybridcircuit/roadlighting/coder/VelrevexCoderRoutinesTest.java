/*
 * Checks a recursive placement count over nine cells and a palindrome printer whose two printed
 * lines are read back through OtherIo.run.
 */
package velrevex.hybridcircuit.roadlighting.coder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelrevexCoderRoutinesTest {

    /** 144 triangles, each counted in its 6 rotations and mirrors. */
    @Test
    public void placeCountsEqualSideTriangles() {
        // place keeps its board, used marks and count in static fields, so all three are reset
        // before the call and earlier runs leave nothing behind.
        ChandeliersqActivity.grid = new int[9];
        ChandeliersqActivity.used = new int[9];
        ChandeliersqActivity.count = 0;
        ChandeliersqActivity.place(0);
        assertEquals(864, ChandeliersqActivity.count);
    }

    @Test
    public void checkPalindromeTellsBoth() throws Exception {
        String out = OtherIo.run("", () -> {
            ChildReflectomeActivity.checkPalindrome("level");
            ChildReflectomeActivity.checkPalindrome("lamp");
        });
        // The first line says that level is a palindrome, and the second says that lamp is not.
        assertEquals("level是回文", out.split("\n")[0]);
        assertEquals("lamp不是回文", out.split("\n")[1]);
    }
}
