/*
 * An immutable value object listing what a piece of work needs before it may run: charging,
 * battery not low, storage not low and a kind of network. The copy constructor copies another
 * instance field by field, and equality and hashing cover all four fields.
 */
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

    /** Charging is required. */
    public final boolean requiresCharging;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final NetworkType requiredNetworkType;

    public Constraints(boolean requiresCharging, boolean requiresBatteryNotLow,
                       boolean requiresStorageNotLow, NetworkType requiredNetworkType) {
        this.requiresCharging = requiresCharging;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.requiredNetworkType = requiredNetworkType;
    }

    /**
     * Copies all four fields. other must not be null.
     */
    public Constraints(Constraints other) {
        this(other.requiresCharging, other.requiresBatteryNotLow, other.requiresStorageNotLow,
                other.requiredNetworkType);
    }

    public boolean requiresCharging() {
        return requiresCharging;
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
        // Checks for the exact class rather than using instanceof, so an object of any other class
        // is never equal to this one.
        if (o == null || Constraints.class != o.getClass()) {
            return false;
        }
        Constraints that = (Constraints) o;
        return requiresCharging == that.requiresCharging
                && requiresBatteryNotLow == that.requiresBatteryNotLow
                && requiresStorageNotLow == that.requiresStorageNotLow
                && requiredNetworkType == that.requiredNetworkType;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, starting from the enum's identity-based hash. That
        // hash can differ between runs, so these values should not be stored.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        return result;
    }
}
