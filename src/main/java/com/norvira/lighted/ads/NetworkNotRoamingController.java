/*
 * Lets work that needs a not-roaming network run only while the network state from the
 * ConstraintTrackers network tracker is connected and not roaming. hasConstraint picks which work
 * specs this controller judges, and isConstrained judges each new network state.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Holds the work specs that need the NetworkNotRoaming constraint and reports them met or unmet as
 * the tracked state changes.
 */
public class NetworkNotRoamingController extends ConstraintController<ConstraintTrackers.NetworkState> {

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == Constraints.NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(ConstraintTrackers.NetworkState value) {
        // Both cases block the work: a connected but roaming network (notRoaming false), and any
        // disconnected state whatever its roaming flag says.
        return !value.connected || !value.notRoaming;
    }
}
