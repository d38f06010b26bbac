/*
 * An activity whose onCreate inflates one layout, with a debug guard around a helper that prints a
 * sum of triangular numbers.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class keAverageSpheriActivity extends Activity {

    public final boolean isDebug() {
        return false;
    }

    // Sums the triangular numbers 1..100.
    public static void sumTriangularNumbers(String[] args) {
        int sum = 0;
        for (int i = 1; i <= 100; i++) {
            // i * (i + 1) / 2 is the i-th triangular number, giving 1, 3, 6 for i = 1..3; the
            // product of two consecutive integers is even, so the division is exact.
            sum += i * (i + 1) / 2;
        }
        System.out.println(sum);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isDebug always returns false here, so sumTriangularNumbers never runs.
        if (isDebug()) {
            sumTriangularNumbers(null);
        }

        setContentView(R.layout.inner_fisheyeu_layout);
    }


}
