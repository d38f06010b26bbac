/*
 * Service that binds as an account authenticator. When ready is set, onCreate first reads a number
 * sequence from standard input and prints the fewest removals that leave a strictly rising then
 * strictly falling run. It then stores a boolean flag in shared preferences. printMinRemovals and
 * its helpers share static arrays and indices, and return results through cursor and candidate.
 */
package open.phasemargin;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.yLayerInnerViaHQueue;

import java.util.Scanner;

public class InductanceExitService extends Service {

    public AccountAuthenticator authenticator;

    public static int[] chains;
    public static int cursor;
    public static int[] values;
    public static int[] lengths;

    public static int count;
    public static int start;
    public static int current;
    public static int bestTotal;
    public static int candidate;

    public static boolean ready;

    public InductanceExitService() {
    }

    @Override
    public void onCreate() {
        initialize();
    }

    public void initialize() {
        if (isReady()) {
            run(null);
            saveFlag(yLayerInnerViaHQueue.getAppContext().getSharedPreferences("yxoutfilter", MODE_PRIVATE));
        }
        // getAuthenticator also creates one if this field is still null when onBind runs.
        authenticator = new AccountAuthenticator(this);
    }

    public final boolean isReady() {
        return ready;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getAuthenticator().getIBinder();
    }

    public final AccountAuthenticator getAuthenticator() {
        if (authenticator == null)
            authenticator = new AccountAuthenticator(this);
        return authenticator;
    }

    /**
     * commit writes synchronously and returns only once the value is stored.
     */
    public void saveFlag(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("loatChargeVolta", true);
        editor.commit();
    }

    public static void run(String[] args) {
        printMinRemovals(0, 0, 0, 0);
    }

    /**
     * The four arguments only seed the static fields. Input is n followed by n integers.
     */
    public static void printMinRemovals(int initialCount, int initialCurrent, int initialStart, int initialBestTotal) {
        bestTotal = initialBestTotal;
        start = initialStart;
        current = initialCurrent;
        count = initialCount;
        int n;
        Scanner scanner = new Scanner(System.in);
        // count and n both take the first input number, which sizes the three arrays; an n of 0
        // makes lengths[0] throw ArrayIndexOutOfBoundsException.
        count = n = scanner.nextInt();
        values = new int[n];
        lengths = new int[n];
        chains = new int[n];
        current = 0;
        while (current < count) {
            readValue(current, scanner);
            current++;
        }
        // lengths[i] ends as the longest strictly increasing subsequence ending at position i.
        lengths[0] = 1;
        current = 1;
        while (current < count) {
            lengths[current] = 1;
            propagateLength(start, current);
            start = cursor;
            current++;
        }
        // chains[i] is the longest strictly decreasing subsequence starting at i. It is filled
        // from the right end, so chains[start] is final for every start after current.
        chains[count - 1] = 1;
        current = count - 2;
        while (current >= 0) {
            markStart(current);
            start = count - 1;
            while (start > current) {
                if (values[current] > values[start]) {
                    chains[current] = Math.max(chains[current], chains[start] + 1);
                }
                start--;
            }

            current--;
        }
        current = 0;
        // bestTotal ends as the largest lengths + chains total over all positions.
        while (current < count) {
            if (lengths[current] + chains[current] > bestTotal) {
                updateCandidate(bestTotal, current);
                bestTotal = candidate;
            }
            current++;
        }
        // Each peak position is counted in both arrays, hence the +1. Example: 1 3 2 gives lengths
        // 1,2,2 and chains 1,2,1, so best is 4 and 3-4+1 = 0 removals.
        System.out.println(count - bestTotal + 1);
    }

    public static void readValue(int current, Scanner scanner) {
        values[current] = scanner.nextInt();
    }

    public static void markStart(int current) {
        chains[current] = 1;
    }

    /**
     * Scans cursor from 0 through current, raising lengths[current] to one more than the length at
     * any earlier smaller value. The start argument is replaced before use.
     */
    public static void propagateLength(int start, int current) {
        cursor = start;
        cursor = 0;
        while (cursor <= current) {
            if (values[current] > values[cursor] && lengths[cursor] + 1 > lengths[current]) {
                lengths[current] = lengths[cursor] + 1;
            }
            cursor++;
        }
    }

    /**
     * Leaves lengths plus chains at current in candidate; the bestTotal argument is overwritten.
     */
    public static void updateCandidate(int bestTotal, int current) {
        candidate = bestTotal;
        candidate = lengths[current] + chains[current];
    }

    /**
     * addAccount and getAuthToken return Bundle.EMPTY; every other method returns null.
     */
    public class AccountAuthenticator extends AbstractAccountAuthenticator {
        public AccountAuthenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            return Bundle.EMPTY;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            return Bundle.EMPTY;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
            return null;
        }


    }
}
