/*
 * Bound service that, when the static enabled flag is set, sorts the shared static data array in
 * place by recursive quicksort over indices 0 through 70 and then returns a null binder, so data
 * must hold at least 71 elements first.
 */
package gartator.split.inrushcurrent.node;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ColourStimulusService extends Service {
    public static boolean enabled;

    public final boolean isOn() {
        return enabled;
    }

    public static int[] data;

    public static void quickSort(int left, int right) {
        if (left > right)
            return;
        int key = data[left];
        int i = left;
        int j = right;
        while (i != j) {
            // Scanning from the right first makes j stop on a value below key or meet i, so the
            // value moved into data[left] is never larger than key.
            while (data[j] >= key && i < j)
                j--;
            while (data[i] <= key && i < j)
                i++;
            if (i < j) {
                int tmp = data[i];
                data[i] = data[j];
                data[j] = tmp;
            }
        }
        data[left] = data[j];
        data[j] = key;

        quickSort(left,j-1);
        quickSort(j+1,right);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isOn()) {
            quickSort(0,70);

        }

        return null;
    }

}
