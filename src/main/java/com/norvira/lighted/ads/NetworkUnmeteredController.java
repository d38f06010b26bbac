/*
 * Lets work that needs an unmetered network run only while the network state from the
 * ConstraintTrackers network tracker is connected and not metered. hasConstraint picks which work
 * specs this controller judges, and isConstrained judges each new network state.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Holds the work specs that need the NetworkUnmetered constraint and reports them met or unmet as
 * the tracked state changes.
 */
public class NetworkUnmeteredController extends ConstraintController<ConstraintTrackers.NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == Constraints.NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrained(ConstraintTrackers.NetworkState value) {
        // A disconnected state blocks the work even when metered is false; a connected, metered
        // network also blocks it.
        return !value.connected || value.metered;
    }
}
