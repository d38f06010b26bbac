/*
 * A service whose onBind returns null, so it offers no binding; when the static debug flag is set,
 * onBind first prints every arrangement of the digits 1 to 4 and their count.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NorRfService extends Service {

    public static boolean debug;

    public final boolean isDebug() {
        return debug;
    }

    // Prints every four-digit number made of distinct digits 1..4.
    public static void printDistinctDigitNumbers(String[] args) {
        // digits[0] is unused, so positions 1..4 line up with m; four nested loops over 1..4 give
        // 256 candidates.
        int[] digits = new int[5];
        int c = 0;
        for (digits[1] = 1; digits[1] < 5; digits[1]++) {
            for (digits[2] = 1; digits[2] < 5; digits[2]++) {
                for (digits[3] = 1; digits[3] < 5; digits[3]++) {
                    for (digits[4] = 1; digits[4] < 5; digits[4]++) {
                        // C is rebuilt for each candidate to count its digits; a second occurrence
                        // clears flag, so 1213 is rejected while 1243 is printed.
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

        // Prints 24, the number of candidates with no repeated digit.
        System.out.println("total count:" + c);
    }

    public NorRfService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isDebug()) {
            // printDistinctDigitNumbers never reads args, so null is accepted.
            printDistinctDigitNumbers(null);
        }
        return null;
    }
}
