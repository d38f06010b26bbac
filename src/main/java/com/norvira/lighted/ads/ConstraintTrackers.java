/*
 * Provides one shared set of four Trackers per process, built from the application context. When
 * its first controller subscribes, each tracker reads its starting value directly from the system.
 * It then registers for its broadcast actions and turns each broadcast into a new value, and it
 * unregisters when its last controller leaves. Changes reach controllers on the main thread
 * through the TaskExecutor.
 */
package com.norvira.lighted.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The trackers of the system states that constraints wait for: charging, battery not low, storage
 * not low and the network. Each listens to the system's broadcasts while a controller uses it.
 */
public class ConstraintTrackers {

    /**
     * Set by getInstance on its first call. The public constructor does not touch this field.
     */
    public static ConstraintTrackers instance;

    public final Tracker<Boolean> batteryChargingTracker;
    public final Tracker<Boolean> batteryNotLowTracker;
    public final Tracker<Boolean> storageNotLowTracker;
    public final Tracker<NetworkState> networkStateTracker;

    public static synchronized ConstraintTrackers getInstance(Context context,
                                                              TaskExecutor taskExecutor) {
        // Synchronized, so concurrent first calls build only one instance. It holds the
        // application context rather than the caller's context.
        if (instance == null) {
            instance = new ConstraintTrackers(context.getApplicationContext(), taskExecutor);
        }
        return instance;
    }

    public ConstraintTrackers(Context context, TaskExecutor taskExecutor) {
        batteryChargingTracker = new Tracker<Boolean>(context, taskExecutor,
                Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED) {
            @Override
            public Boolean getInitialState() {
                // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED
                // intent without subscribing. A non-zero EXTRA_PLUGGED means a power source is
                // attached.
                Intent battery = context.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            }

            @Override
            public Boolean readState(Intent intent) {
                // Only the two registered actions arrive here, so any action other than
                // POWER_CONNECTED means disconnected.
                return Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
            }
        };
        batteryNotLowTracker = new Tracker<Boolean>(context, taskExecutor,
                Intent.ACTION_BATTERY_OKAY, Intent.ACTION_BATTERY_LOW) {
            @Override
            public Boolean getInitialState() {
                Intent battery = context.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // With no sticky battery intent, the battery counts as not low.
                if (battery == null) {
                    return true;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // The level is level/scale: 30 of 100 gives 0.3, which is above 0.15, so not low.
                // An unknown status also counts as not low.
                float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15f;
            }

            @Override
            public Boolean readState(Intent intent) {
                // Only BATTERY_OKAY or BATTERY_LOW arrive here, so anything but OKAY means low.
                return Intent.ACTION_BATTERY_OKAY.equals(intent.getAction());
            }
        };
        storageNotLowTracker = new Tracker<Boolean>(context, taskExecutor,
                Intent.ACTION_DEVICE_STORAGE_OK, Intent.ACTION_DEVICE_STORAGE_LOW) {
            @Override
            public Boolean getInitialState() {
                // Uses the same two storage actions as the live filter. The last sticky one
                // decides the state, and if there is none, storage counts as not low.
                Intent sticky = context.registerReceiver(null, getIntentFilter());
                return sticky == null || readState(sticky);
            }

            @Override
            public Boolean readState(Intent intent) {
                return !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
            }
        };
        networkStateTracker = new Tracker<NetworkState>(context, taskExecutor,
                ConnectivityManager.CONNECTIVITY_ACTION) {
            @Override
            public NetworkState getInitialState() {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // This is null when no network is active, which counts as not connected.
                NetworkInfo info = manager.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                // notRoaming can be true only when connected. metered comes straight from the
                // manager.
                return new NetworkState(connected, manager.isActiveNetworkMetered(),
                        connected && !info.isRoaming());
            }

            @Override
            public NetworkState readState(Intent intent) {
                // Ignores the broadcast's extras and queries the manager again on every
                // connectivity change.
                return getInitialState();
            }
        };
    }

    public Tracker<Boolean> getBatteryChargingTracker() {
        return batteryChargingTracker;
    }

    public Tracker<Boolean> getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public Tracker<Boolean> getStorageNotLowTracker() {
        return storageNotLowTracker;
    }

    public Tracker<NetworkState> getNetworkStateTracker() {
        return networkStateTracker;
    }

    /**
     * Holds one tracked value; registers for its broadcasts while it has listeners and hands every
     * change to them on the main thread.
     */
    public abstract static class Tracker<T> extends BroadcastReceiver {
        public final Context context;
        public final TaskExecutor taskExecutor;
        /**
         * These actions build the receiver's filter and, for storage, the sticky lookup.
         */
        public final String[] actions;
        /**
         * Insertion ordered. It is also the lock for every listener and state change.
         */
        public final Set<ConstraintController<T>> listeners = new LinkedHashSet<>();
        /**
         * The last value read. It is read again from getInitialState whenever the first listener
         * joins.
         */
        public T currentState;

        public Tracker(Context context, TaskExecutor taskExecutor, String... actions) {
            this.context = context;
            this.taskExecutor = taskExecutor;
            this.actions = actions;
        }

        public abstract T getInitialState();

        public abstract T readState(Intent intent);

        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            return filter;
        }

        public void addListener(ConstraintController<T> listener) {
            synchronized (listeners) {
                // A listener that is already present is ignored. The first listener triggers a
                // fresh read and the registration. Every newly added listener is given the current
                // value at once, on the calling thread and under the lock.
                if (listeners.add(listener)) {
                    if (listeners.size() == 1) {
                        currentState = getInitialState();
                        context.registerReceiver(this, getIntentFilter());
                    }
                    listener.onConstraintChanged(currentState);
                }
            }
        }

        public void removeListener(ConstraintController<T> listener) {
            synchronized (listeners) {
                // Unregisters only when the last listener leaves, mirroring the single
                // registration made when the first one joined. Removing a listener that is absent
                // does nothing.
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    context.unregisterReceiver(this);
                }
            }
        }

        public void setState(final T newState) {
            synchronized (listeners) {
                // Equal values are dropped, so listeners hear only changes. When the current value
                // is null, any new value is delivered.
                if (currentState != null && currentState.equals(newState)) {
                    return;
                }
                currentState = newState;
                // Listeners are copied under the lock, so add or remove calls made later do not
                // affect the loop on the main thread.
                final List<ConstraintController<T>> copy = new ArrayList<>(listeners);
                taskExecutor.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ConstraintController<T> listener : copy) {
                            // Each controller receives the newState captured here, so a later
                            // change cannot alter this delivery.
                            listener.onConstraintChanged(newState);
                        }
                    }
                });
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Turns every matching broadcast into a value and passes it through the same
            // deduplication as any other change.
            setState(readState(intent));
        }
    }

    /**
     * The network tracker's value. Equality over all three flags lets setState skip identical
     * repeated broadcasts.
     */
    public static final class NetworkState {
        public final boolean connected;
        public final boolean metered;
        public final boolean notRoaming;

        public NetworkState(boolean connected, boolean metered, boolean notRoaming) {
            this.connected = connected;
            this.metered = metered;
            this.notRoaming = notRoaming;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof NetworkState)) {
                return false;
            }
            NetworkState that = (NetworkState) o;
            return connected == that.connected && metered == that.metered
                    && notRoaming == that.notRoaming;
        }

        @Override
        public int hashCode() {
            // Each flag is its own bit, so the eight possible states hash to 0 through 7 with no
            // collisions.
            return (connected ? 4 : 0) + (metered ? 2 : 0) + (notRoaming ? 1 : 0);
        }
    }
}
