package high.horizontalilluminance.totalflux.crystallinepolamer.platedthroughholepth.bundle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HighBundleRoutinesTest {

    /** Ten cells, 0-9 each once, no two neighbours consecutive: 1580 fillings. */
    @Test
    public void permuteCountsTheValidFillings() throws Exception {
        CreaseyActivity.values = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        CreaseyActivity.perm = new int[11];
        CreaseyActivity.used = new boolean[10];
        CreaseyActivity.count = 0;
        OtherIo.run("", () -> CreaseyActivity.permute(1));
        assertEquals(1580, CreaseyActivity.count);
    }

    @Test
    public void checkPalindromeTellsOddAndEvenStrings() throws Exception {
        String out = OtherIo.run("", () -> {
            rintedContactLoService.checkPalindrome("abcba");
            rintedContactLoService.checkPalindrome("abca");
        });
        assertEquals("abcba是回文", out.split("\n")[0]);
        assertEquals("abca不是回文", out.split("\n")[2]);
    }
}
