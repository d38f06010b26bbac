/*
 * Service that, when enabled, prints each distinct ordering of the shared items array on bind,
 * starting at index count, and returns no binder. permute swaps items in place and recurses, and
 * canSwap skips values already tried at a position. At each full ordering, recordPermutation adds
 * to count unless the ordering's reverse is already a key in seen.
 */
package open.phasemargin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Arrays;
import java.util.Map;

public class CeramicFittingzService extends Service {

    public static int[] items;
    public static Map<String, Integer> seen;
    public static int count;

    public CeramicFittingzService() {
    }

    public boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isEnabled()) {
            permute(count);
        }
        return null;
    }

    /**
     * Positions below start are fixed. Each allowed candidate is swapped into start, recursed on,
     * then swapped back so the array is restored for the next i. Example: items {1,1,2} prints
     * 112, 121 and 211.
     */
    public static void permute(int start) {
        if (start >= items.length) {
            recordPermutation();
            System.out.println(Arrays.toString(items));
        } else {
            for (int i = start; i < items.length; i++) {
                if (canSwap(start, i)) {
                    int tmp = items[start];
                    items[start] = items[i];
                    items[i] = tmp;

                    permute(start + 1);

                    tmp = items[start];
                    items[start] = items[i];
                    items[i] = tmp;

                }
            }
        }
    }

    /**
     * Returns false when the value at index already appears in positions i through index-1, so a
     * repeated value is tried at position i only once.
     */
    public static boolean canSwap(int i, int index) {
        for (int k = i; k < index; k++) {
            if (items[index] == items[k]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins items as digits. The reversed string is the lookup key, while the forward string is
     * what gets stored; seen must be non-null.
     */
    public static void recordPermutation() {
        StringBuffer sb = new StringBuffer();
        for (int item : items) {
            sb.append(item);
        }
        String str = sb.toString();
        sb.reverse();
        if (seen.get(sb.toString()) == null) {
            count++;
            seen.put(str, 0);
        }
    }
}
