/*
 * Broadcast receiver whose enabled check always returns false, so onReceive goes no further.
 * runSearch reads a matchstick count n and prints each equation a+b=c with a and b below 11111
 * whose digits need n-4 sticks. It then prints the total and the elapsed milliseconds.
 */
package open.phasemargin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Scanner;

public class inLightCenterOfReceiver extends BroadcastReceiver {

    public static int sum;

    public static int partial;
    public static int remaining;
    public static int matches;

    public final boolean isEnabled() {
        return false;
    }

    public inLightCenterOfReceiver() {
    }

    public void launchSearch() {
        runSearch(null);
    }

    public void startIfEnabled() {
        if (isEnabled()) {
            launchSearch();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        startIfEnabled();
    }

    public static void runSearch(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int n = scanner.nextInt();
        closeScanner(scanner);
        int k = 0;
        long start = System.currentTimeMillis();
        for (int i = 0; i < 11111; i++) {
            findEquations(i, n, k);
            k = matches;
        }
        System.out.println("可以拼出.." + k);
        long end = System.currentTimeMillis();
        System.out.println(end - start);
    }

    public static void closeScanner(Scanner scanner) {
        scanner.close();
    }

    public static void findEquations(int a, int n, int k) {
        matches = k;
        for (int b = 0; b < 11111; b++) {
            int c = a + b;
            // Four sticks are reserved for the plus and equals signs. Example: n of 13 leaves 9,
            // and 1+1=2 uses 2+2+5.
            if (countSegments(a) + countSegments(b) + countSegments(c) == n - 4) {
                System.out.println(a + "+" + b + "=" + c);
                matches++;
            }
        }
    }

    /**
     * Lower digits are peeled into partial, and the leading digit left in remaining is added here.
     * So 0 costs 6, and 71 costs 2+3 = 5.
     */
    public static int countSegments(int i) {
        // segments needed to draw each digit 0-9
        int[] values = new int[]{6, 2, 5, 5, 4, 5, 6, 3, 7, 6};
        accumulateSegments(i, 0, values);
        return partial + values[remaining];
    }


    public static void accumulateSegments(int num, int count, int[] values) {
        remaining = num;
        partial = count;
        while (remaining / 10 != 0) {
            addSegments(partial, values, remaining);
            partial = sum;
            remaining /= 10;
        }
    }

    /**
     * Adds the cost of num's last digit to count, returning the total through sum.
     */
    public static void addSegments(int count, int[] values, int num) {
        sum = count;
        sum = count + values[num % 10];
    }
}
