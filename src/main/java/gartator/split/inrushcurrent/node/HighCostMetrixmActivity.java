/*
 * Activity that shows the breaker_common layout and carries static helpers listing every
 * three-position combination of the free slots in a marked array. printCombinations sets each
 * chosen slot to 1 before going deeper and back to 0 afterward, so getUnmarked sees exactly the
 * current choice and marked ends as it began.
 */
package gartator.split.inrushcurrent.node;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class HighCostMetrixmActivity extends Activity {
    public final boolean isDebuggable() {
        return false;
    }

    /**
     * Indices strictly rise with k > j > i, so each unordered triple appears once; for four free
     * slots the lines read ABC D, ABD C, ACD B, BCD A. Slots already 1 on entry appear in neither
     * part.
     */
    public static void printCombinations(String message, int[] marked) {
        for (int i = 0; i < marked.length; i++) {
            if (marked[i] == 1) {
                continue;
            }
            marked[i] = 1;
            for (int j = i + 1; j < marked.length; j++) {
                if (marked[j] == 1) {
                    continue;
                }
                marked[j] = 1;
                for (int k = j + 1; k < marked.length; k++) {
                    if (marked[k] == 1) {
                        continue;
                    }
                    marked[k] = 1;
                    System.out.println(message + " " + (char) ('A' + i) + (char) ('A' + j) + (char) ('A' + k) + " " + getUnmarked(marked));
                    marked[k] = 0;
                }
                marked[j] = 0;
            }
            marked[i] = 0;
        }
    }

    /**
     * Index 0 maps to A, so arrays longer than 26 give characters beyond Z.
     */
    public static String getUnmarked(int[] marked) {
        String unmarked="";
        for (int i=0;i<marked.length;i++) {
            if (marked[i]==0)
                unmarked+=(char)('A'+i);
        }
        return unmarked;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebuggable()) {
            HighCostMetrixmActivity.printCombinations("lamp holder", null);
        }

        setContentView(R.layout.breaker_common);
    }
}
