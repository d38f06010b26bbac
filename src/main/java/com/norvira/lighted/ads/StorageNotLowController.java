/*
 * Lets work that needs storage not to be low run only while the ConstraintTrackers storage tracker
 * reports true. hasConstraint picks the specs and isConstrained judges each value.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Holds the work specs that need the StorageNotLow constraint and reports them met or unmet as
 * the tracked state changes.
 */
public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // Auto-unboxing means a null value would throw NullPointerException here.
        return !value;
    }
}
