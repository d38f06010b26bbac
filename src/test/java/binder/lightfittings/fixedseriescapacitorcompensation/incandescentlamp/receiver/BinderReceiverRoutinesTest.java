package binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver;

import static org.junit.Assert.assertArrayEquals;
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
public class BinderReceiverRoutinesTest {

    @Test
    public void swapExchangesTwoValues() {
        SubCircuitsActivity.values = new int[]{1, 2, 3};
        SubCircuitsActivity.swap(0, 2);
        assertArrayEquals(new int[]{3, 2, 1}, SubCircuitsActivity.values);
    }

    @Test
    public void printsTheDistinctDigitNumbers() throws Exception {
        String out = OtherIo.run("", () -> iCutOffLuminairActivity.printDistinctDigitNumbers(null));
        assertTrue(out.startsWith("1234\n1243\n"));
        assertTrue(out.endsWith("4321\ntotal count:24\n"));
        assertFalse(out.contains("1123"));
    }

    @Test
    public void searchPrintsEachArrangement() throws Exception {
        MozeuService.size = 5;
        MozeuService.used = new int[5];
        MozeuService.selected = new int[5];
        MozeuService.count = 0;
        String out = OtherIo.run("", () -> MozeuService.search(1));
        assertEquals(24, MozeuService.count);
        assertTrue(out.startsWith("1234\n1243\n") && out.endsWith("4321\n"));
    }
}
