package most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PortableLuminaiReceiver extends BroadcastReceiver {

    /**
     * Counts decimal digits recursively, and every n below 10 counts as one digit. Example: 4521
     * gives 4.
     */
    public static int digitCount(int n) {
        if (n < 10) {
            return 1;
        } else {
            return digitCount(n / 10) + 1;
        }
    }

    /**
     * Drops trailing digits until src has exactly index digits, then returns its last digit, so
     * index counts from 1 at the left. Example: digitAt(4521, 2) is 5. An index past the digit
     * count gives the last digit.
     */
    public static int digitAt(int src, int index) {
        if ((digitCount(src) - index) <= 0) {
            return src % 10;
        } else {
            return digitAt(src / 10, index);
        }
    }

    public final boolean isActive() {
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isActive()) {
            digitAt(73, 54);
        }
    }
}
