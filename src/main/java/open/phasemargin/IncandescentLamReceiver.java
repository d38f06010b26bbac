/*
 * Broadcast receiver that, when brightness exceeds 184, prints every ordering of distinct numbers
 * 1 to limit-1 placed from position 1 upward. It then prints the total and sends a broadcast with
 * a fixed action.
 */
package open.phasemargin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncandescentLamReceiver extends BroadcastReceiver {

    public static int count;

    public static int[] values;
    public static int[] used;
    public static int limit;

    public static float brightness;

    public final boolean isBrightnessHigh() {
        return brightness > 184;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isBrightnessHigh()) {
            broadcastAction(context);
        }
    }

    public void broadcastAction(Context context) {
        runEnumeration(null);
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("action.IgnitorzWraper.LandPattern");
            context.sendBroadcast(intent);
        }

    }

    /**
     * Puts each unused number from 1 to limit-1 into values[k], recurses, then clears used[i] to
     * backtrack. values and used need at least limit slots. Example: limit 5 fills positions 1 to
     * 4 in 24 orders.
     */
    public static void enumerate(int k) {
        if (k >= limit) {
            printValues();
            count++;
            return;
        }
        for (int i = 1; i < limit; i++) {
            if (used[i] == 0) {
                used[i] = 1;
                values[k] = i;
                enumerate(k + 1);
                used[i] = 0;
            }
        }

    }

    /**
     * Prints positions 1 to 4 joined as digits, whatever limit is.
     */
    public static void printValues() {
        System.out.println("" + values[1] + values[2] + values[3] + values[4]);
    }
    public static void printCount(){
        System.out.println("total count:" + count);
    }

    public static void runEnumeration(String[] args) {
        enumerate(1);
        printCount();

    }

}
