/*
 * An activity that inflates one layout and, only when its instance debug field is true, first
 * prints the four-digit numbers built from distinct digits 1 to 4 and then their total.
 */
package binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class iCutOffLuminairActivity extends Activity {

    public boolean debug = false;

    public final boolean isDebug() {
        return debug;
    }

    // Prints every four-digit number made of distinct digits 1..4.
    public static void printDistinctDigitNumbers(String[] args) {
        // digits[0] is unused, so positions 1..4 line up with m; each of the four loops runs over
        // 1..4, giving 256 tuples to test.
        int[] digits = new int[5];
        int c = 0;
        for (digits[1] = 1; digits[1] < 5; digits[1]++) {
            for (digits[2] = 1; digits[2] < 5; digits[2]++) {
                for (digits[3] = 1; digits[3] < 5; digits[3]++) {
                    for (digits[4] = 1; digits[4] < 5; digits[4]++) {
                        // C counts how often each digit occurs in the current tuple; any count
                        // above 1 clears flag, so 1123 is skipped and 1234 is printed.
                        int[] C = new int[5];
                        boolean flag = true;
                        for (int m = 1; m < 5; m++) {
                            C[digits[m]]++;
                            if (C[digits[m]] > 1) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            System.out.println("" + digits[1] + digits[2] + digits[3] + digits[4]);
                            c++;
                        }
                    }
                }
            }
        }

        // Only the 4 × 3 × 2 × 1 = 24 tuples with no repeated digit pass, so c ends at 24.
        System.out.println("total count:" + c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebug()) {
            // printDistinctDigitNumbers never reads args, so null is accepted.
            printDistinctDigitNumbers(null);
        }
        setContentView(R.layout.sub_noninvertin_frame);
    }
}
