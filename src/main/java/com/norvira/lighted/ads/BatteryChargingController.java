/*
 * Feeds the shared charging tracker from ConstraintTrackers and the requiresCharging test into
 * ConstraintController.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Constraint controller for charging; a false tracked state (not charging) counts as constrained.
 */
public class BatteryChargingController extends ConstraintController<Boolean> {

    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // Unboxes the tracked value, so a null state throws; true, meaning charging, makes the
        // result false, so the constraint is met.
        return !value;
    }
}
