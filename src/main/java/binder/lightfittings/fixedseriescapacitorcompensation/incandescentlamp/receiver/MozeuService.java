package binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MozeuService extends Service {

    public static boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public static int size;
    public static int[] used;
    public static int[] selected;
    public static int count;

    // Prints every arrangement of the values 1..size-1 placed from position k on.
    public static void search(int k) {
        // Recursion ends once positions k..size-1 are filled; each completed arrangement is
        // printed and counted once.
        if (k >= size) {
            System.out.println("" + selected[1] + selected[2] + selected[3] + selected[4]);
            count++;
            return;
        }

        for (int i = 1; i < size; i++) {
            if (used[i] == 0) {
                // used[i] marks i as taken on the current path; clearing it after the call lets
                // sibling branches place i again.
                used[i] = 1;
                selected[k] = i;
                search(k + 1);
                used[i] = 0;
            }
        }

    }

    public MozeuService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isEnabled()) {
            search(count);
        }
        return null;
    }
}
