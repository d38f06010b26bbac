/*
 * Checks the sync adapter and authenticator services and two console routines under Robolectric.
 * MozeService keeps its adapter and its search state in static fields. The tests therefore set or
 * read those fields directly around each run, and they capture console output with OtherIo.
 */
package open.phasemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.yLayerInnerViaHQueue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhaseMarginAccountSyncTest {

    /**
     * Source of the account type, authority and data URI, and of the content resolver whose
     * notifications the sync test reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The sync adapter service returns its adapter's binder; a sync tells the provider's data URI changed. */
    @Test
    public void syncAdapterBindsAndNotifiesItsData() {
        // Only create() runs before onBind, so the static syncAdapter read next must already be
        // set by then, and its binder must be this very object.
        IBinder binder = Robolectric.buildService(MozeService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter"));
        assertNotNull(binder);
        assertSame(binder, MozeService.syncAdapter.getSyncAdapterBinder());
        // A sync for the provider's authority, with a null provider client, must notify the data
        // URI; only the first recorded notification is checked.
        MozeService.syncAdapter.onPerformSync(new Account("a", FluorescentPowdProvider.getAccountType(app)),
                new Bundle(), FluorescentPowdProvider.getAuthority(app), null, new SyncResult());
        assertEquals(FluorescentPowdProvider.getDataUri(app),
                shadowOf(app.getContentResolver()).getNotifiedUris().get(0).uri);
    }

    /** The authenticator service returns its authenticator's binder. */
    @Test
    public void authenticatorBinds() throws Exception {
        InductanceExitService service = Robolectric.buildService(InductanceExitService.class).create().get();
        assertSame(service.authenticator.getIBinder(),
                service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        assertSame(Bundle.EMPTY, service.authenticator.addAccount(null, null, null, null, null));
    }

    /** A + B/C + DEF/GHI = 10 with the digits 1-9 once each: 29 ways, found again by a second run. */
    @Test
    @Config(application = yLayerInnerViaHQueue.class)
    public void permuteCountsTheSolutions() throws Exception {
        // The search state is static and outlives a test, so it is reset here: nine digits, nine
        // value slots and ten used flags.
        MozeService.items = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        MozeService.values = new float[9];
        MozeService.used = new boolean[10];
        MozeService.count = 0;
        // Built without create(), so the service's onCreate is not run for this test.
        MozeService service = Robolectric.buildService(MozeService.class).get();
        OtherIo.run("", service::runPermutations);
        assertEquals(29, MozeService.count);
        // count is not reset between runs, so the second run must add 29 more: 29 + 29 = 58.
        OtherIo.run("", service::runPermutations);
        assertEquals(58, MozeService.count);
    }

    /** Rising then falling: 186 186 150 200 160 130 197 220 needs 4 removed. */
    @Test
    public void printMinRemovalsReadsTheRow() throws Exception {
        // The input is the count and then the row. The row 1 3 2 already rises then falls, so
        // nothing is removed.
        assertEquals("4\n", OtherIo.run("8\n186 186 150 200 160 130 197 220\n", () -> InductanceExitService.run(null)));
        assertEquals("0\n", OtherIo.run("3\n1 3 2\n", () -> InductanceExitService.run(null)));
    }
}
