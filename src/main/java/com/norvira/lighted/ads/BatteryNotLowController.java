/*
 * Feeds the shared battery-not-low tracker from ConstraintTrackers and the requiresBatteryNotLow
 * test into ConstraintController.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Holds the work specs that need the BatteryNotLow constraint and reports them met or unmet as
 * the tracked state changes.
 */
public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // Unboxes the tracked value, so a null state throws; true, meaning the battery is not low,
        // makes the result false, so the constraint is met.
        return !value;
    }
}
