/*
 * Robolectric tests of WorkConstraintsTracker. Given work specs with charging, battery, storage
 * and network constraints, the tracker reports the ids whose constraints turn met or unmet through
 * WorkConstraintsCallback, and answers areConstraintsMet for each id. State changes come from
 * system broadcasts and from a shadowed ConnectivityManager. Every broadcast is followed by idling
 * the main looper, so receivers run before the assertions. setUp starts each test on connected,
 * non-roaming Wi-Fi.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersConstraintsTrackerTest {

    /**
     * Each report is copied, so the record does not depend on what the tracker later does with the
     * list it passed in.
     */
    final List<List<String>> met = new ArrayList<>();
    final List<List<String>> unmet = new ArrayList<>();
    Application app;
    WorkConstraintsTracker tracker;

    @Before
    public void setUp() {
        // Cleared before the tracker is built, so no trackers from an earlier test carry their old
        // state into this one.
        ConstraintTrackers.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The network is set before the tracker exists, so its first reading already sees Wi-Fi.
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        tracker = new WorkConstraintsTracker(app, new TaskExecutor(), new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsNotMet(List<String> items) {
                unmet.add(new ArrayList<>(items));
            }

            @Override
            public void onAllConstraintsMet(List<String> items) {
                met.add(new ArrayList<>(items));
            }
        });
    }

    void setNetwork(int type, boolean roaming) {
        // The arguments are the detailed state, the network type, subtype 0, available, and the
        // coarse state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        info.setRoaming(roaming);
        ConnectivityManager manager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WorkSpec spec(String id, boolean charging, boolean battery, boolean storage,
                         Constraints.NetworkType network) {
        WorkSpec spec = new WorkSpec(id, "Worker");
        spec.constraints = new Constraints(charging, battery, storage, network);
        return spec;
    }

    @Test
    public void reportsWorkWhoseConstraintsTurnMetOrUnmet() {
        tracker.replaceWorkSpecs(Arrays.asList(
                spec("charge", true, false, false, Constraints.NetworkType.NOT_REQUIRED),
                spec("wifi", false, false, false, Constraints.NetworkType.UNMETERED),
                spec("free", false, false, false, Constraints.NetworkType.NOT_REQUIRED)));
        // Charge starts unmet, since no power-connected broadcast has been sent yet. Wi-Fi
        // satisfies UNMETERED, and "free" has nothing to meet.
        assertFalse(tracker.areConstraintsMet("charge"));
        assertTrue(tracker.areConstraintsMet("wifi"));
        assertTrue(tracker.areConstraintsMet("free"));
        assertTrue(unmet.contains(Collections.singletonList("charge")));
        assertTrue(met.contains(Collections.singletonList("wifi")));

        // Once power is connected, the newest met report holds only "charge".
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertTrue(tracker.areConstraintsMet("charge"));
        assertEquals(Collections.singletonList("charge"), met.get(met.size() - 1));

        // Mobile no longer satisfies UNMETERED, so "wifi" turns unmet and is reported alone.
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertFalse(tracker.areConstraintsMet("wifi"));
        assertEquals(Collections.singletonList("wifi"), unmet.get(unmet.size() - 1));

        // After reset, the same query returns true again, even though the network is still mobile.
        tracker.reset();
        assertTrue(tracker.areConstraintsMet("wifi"));
    }

    @Test
    public void eachControllerReadsItsOwnState() {
        tracker.replaceWorkSpecs(Arrays.asList(
                spec("battery", false, true, false, Constraints.NetworkType.NOT_REQUIRED),
                spec("storage", false, false, true, Constraints.NetworkType.NOT_REQUIRED),
                spec("connected", false, false, false, Constraints.NetworkType.CONNECTED),
                spec("home", false, false, false, Constraints.NetworkType.NOT_ROAMING),
                spec("metered", false, false, false, Constraints.NetworkType.METERED)));
        // Battery and storage count as met until a low broadcast arrives. METERED fails on Wi-Fi.
        assertTrue(tracker.areConstraintsMet("battery"));
        assertTrue(tracker.areConstraintsMet("storage"));
        assertTrue(tracker.areConstraintsMet("connected"));
        assertTrue(tracker.areConstraintsMet("home"));
        assertFalse(tracker.areConstraintsMet("metered"));

        broadcast(Intent.ACTION_BATTERY_LOW);
        broadcast(Intent.ACTION_DEVICE_STORAGE_LOW);
        // Mobile with roaming: plain CONNECTED still holds, NOT_ROAMING fails and METERED now
        // holds.
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertFalse(tracker.areConstraintsMet("battery"));
        assertFalse(tracker.areConstraintsMet("storage"));
        assertTrue(tracker.areConstraintsMet("connected"));
        assertFalse(tracker.areConstraintsMet("home"));
        assertTrue(tracker.areConstraintsMet("metered"));

        // Battery okay restores only the battery constraint; storage is not checked again.
        broadcast(Intent.ACTION_BATTERY_OKAY);
        assertTrue(tracker.areConstraintsMet("battery"));
    }
}
