/*
 * An activity that inflates the flickery layout, first calling showCombination with the static k
 * and the field s only when the instance debug field is true.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class elvinConnectionActivity extends AppCompatActivity {
    public boolean debug = false;

    public final boolean isDebug() {
        return debug;
    }

    // Prints each way of picking k letters when letter i may be taken up to A[i] times.
    public static void showCombination(int[] A, int i, int k, String s) {
        // Once every letter index is decided, s is printed only if exactly k letters were taken.
        if (i == A.length) {
            if (k == 0) {
                System.out.println(s);

            }
            return;
        }
        for (int j = 0; j <= A[i]; j++) {
            showCombination(A, i + 1, k - j, s);
            // Appends one more copy of the letter for index i (0 gives A), so the call made with k
            // - j holds j copies.
            s += (char) (i + 0x41);
        }
    }


    public static int k = 61;
    public String s = "flicker";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebug()) {
            showCombination(null, k, k, s);
        }
        setContentView(R.layout.flickery);
    }
}
