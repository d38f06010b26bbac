/*
 * Activity that shows the shematicdiagram_frame layout, first filling the shared grid with -1 when
 * limit exceeds 139; limit starts at 53.
 */
package open.phasemargin;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class CurrentNormalActivity extends Activity {


    public static int[][] grid;
    public static int size;
    public static int limit = 53;

    public final boolean isLimitHigh() {
        return limit > 139;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLimitHigh()) {
            clearGrid();
        }
        setContentView(R.layout.shematicdiagram_frame);
    }

    /**
     * Fills rows and columns 0 through size inclusive, so grid must be at least (size+1) by
     * (size+1).
     */
    public static void clearGrid() {
        for (int row = 0; row <= size; row++)
            for (int column = 0; column <= size; column++)
                grid[row][column] = -1;
    }

}
