package com.norvira.lighted.ads;

/**
 * Immutable set of conditions a work spec waits for. NONE requires nothing.
 */
public final class Constraints {

    public enum NetworkType {
        NOT_REQUIRED,
        CONNECTED,
        UNMETERED,
        NOT_ROAMING,
        METERED
    }

    public static final Constraints NONE =
            new Constraints(false, false, false, NetworkType.NOT_REQUIRED);

    /** The tracked state (charging) is required. */
    public final boolean requiresState;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final NetworkType requiredNetworkType;

    public Constraints(boolean requiresState, boolean requiresBatteryNotLow,
                       boolean requiresStorageNotLow, NetworkType requiredNetworkType) {
        this.requiresState = requiresState;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.requiredNetworkType = requiredNetworkType;
    }

    public Constraints(Constraints other) {
        this(other.requiresState, other.requiresBatteryNotLow, other.requiresStorageNotLow,
                other.requiredNetworkType);
    }

    public boolean requiresCharging() {
        return requiresState;
    }

    public boolean requiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    public boolean requiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Constraints.class != o.getClass()) {
            return false;
        }
        Constraints that = (Constraints) o;
        return requiresState == that.requiresState
                && requiresBatteryNotLow == that.requiresBatteryNotLow
                && requiresStorageNotLow == that.requiresStorageNotLow
                && requiredNetworkType == that.requiredNetworkType;
    }

    @Override
    public int hashCode() {
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresState ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        return result;
    }
}
