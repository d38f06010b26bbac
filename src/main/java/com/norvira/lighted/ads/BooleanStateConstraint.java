package com.norvira.lighted.ads;

import android.content.Context;

/**
 * Constraint controller that treats a false tracked state as constrained.
 */
public class BooleanStateConstraint extends ConstraintController<Boolean> {

    public BooleanStateConstraint(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.isStateRequired();
    }

    @Override
    public boolean isConstrained(Boolean value) {
        return !value;
    }
}
