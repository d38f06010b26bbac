/*
 * Sync-adapter service: onCreate builds one shared SyncAdapter under a lock, and onBind returns
 * its binder. Each sync tells the content resolver that the provider's data URI changed. When
 * level exceeds 127, onCreate first searches every ordering of items for ones that satisfy a fixed
 * fraction equation. It prints each match, then writes an integer to shared preferences.
 */
package open.phasemargin;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.yLayerInnerViaHQueue;

import java.util.Arrays;

public class MozeService extends Service {

    public float level;
    public MozeService() {
    }
    public static float[] items;
    public static int count;
    public static float[] values;
    public static boolean[] used;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        if (isLevelHigh()) {
            runPermutations();
        }
        // The adapter is static and shared across instances, so the null check runs inside the
        // lock to build it only once.
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(
                        getApplicationContext(), true);
            }
        }
    }


    public final boolean isLevelHigh() {
        return level > 127;
    }
    public void runPermutations() {
        // Every slot is filled from the first; count keeps the solution tally.
        permute(0);

        Context context = yLayerInnerViaHQueue.getAppContext();
        SharedPreferences sp = context.getSharedPreferences("excitationhelper", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("threadCount", 6613);
        editor.commit();
    }


    /**
     * Tries each index i for position k through assign. Item values serve as indexes into used, so
     * each must be a whole number below used.length.
     */
    public static void permute(int k) {
        if (k >= items.length) {
            checkSolution();
            return;
        }
        for (int i = 0; i < items.length; i++) {
            assign(i, k);
        }
    }

    /**
     * Marks the value taken, recurses to fill position k+1, then clears the mark to backtrack.
     */
    public static void assign(int i, int k) {
        if (!used[(int) items[i]]) {
            used[(int) items[i]] = true;
            values[k] = items[i];
            permute(k + 1);
            used[(int) items[i]] = false;
        }
    }


    /**
     * Reads nine positions as a + b/c + def/ghi, with def and ghi built as three-digit numbers.
     * Example: 3,5,1,9,7,2,4,8,6 gives 3 + 5 + 972/486 = 10.
     */
    public static void checkSolution() {
        float sum = values[0] + values[1] / values[2] +
                (values[3] * 100 + values[4] * 10 + values[5]) / (values[6] * 100 + values[7] * 10 + values[8]);
        // Fractions such as 1/3 are inexact in floating point, so a sum within 1e-5 of 10 counts.
        if (Math.abs(sum - 10) < 1e-5) {
            System.out.println(Arrays.toString(values));
            count++;
        }
    }

    public static final Object lock = new Object();

    public static SyncAdapter syncAdapter;

    public class SyncAdapter extends AbstractThreadedSyncAdapter {

        public SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras,
                                  String authority, ContentProviderClient provider,
                                  SyncResult syncResult) {

            notifyDataChanged();
        }

        public void notifyDataChanged() {
            getContext().getContentResolver().notifyChange(FluorescentPowdProvider.getDataUri(getContext()),
                    null, false);

        }
    }
}
