package most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import open.phasemargin.OtherIo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MostDecoderRoutinesTest {

    @Test
    public void findSumTargetStopsAt236() throws Exception {
        assertEquals("236\n33\n", OtherIo.run("", () -> LevelCopolymeriLayout.findSumTarget(null)));
    }

    @Test
    public void printGridDrawsWallsAndMarks() throws Exception {
        InvisibleLightjService.cells = new int[][]{{2, 0}, {0, 1}};
        InvisibleLightjService.marks = new int[][]{{0, 1}, {0, 1}};
        assertEquals("迷宫出口:\n█◇\n    \n", OtherIo.run("", InvisibleLightjService::printGrid));
    }

    @Test
    public void digitAtCountsFromTheLeft() {
        assertEquals(4, PortableLuminaiReceiver.digitCount(4521));
        assertEquals(5, PortableLuminaiReceiver.digitAt(4521, 2));
        assertEquals(1, PortableLuminaiReceiver.digitAt(4521, 4));
    }
}
