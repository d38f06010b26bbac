/*
 * Connects one Tracker to one listener. replace chooses the work spec ids this constraint applies
 * to, and the controller subscribes to the tracker only while that set is non-empty. The tracker
 * pushes each new value through onConstraintChanged. updateCallback then reports the whole id set
 * as met or unmet. A null value, meaning nothing has been received yet, counts as unmet.
 */
package com.norvira.lighted.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches one tracked value for the work specs that carry this controller's constraint, and tells
 * its listener whether those specs are met or unmet whenever the value or the specs change.
 */
public abstract class ConstraintController<T> {

    public interface ConstraintListener {
        void onConstraintsMet(List<String> workSpecIds);

        void onConstraintsUnmet(List<String> workSpecIds);
    }

    /**
     * Ids from the last replace. The listener receives this same live list, not a copy.
     */
    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public final ConstraintTrackers.Tracker<T> tracker;
    /**
     * Null until the tracker delivers its first value.
     */
    public T currentValue;
    public ConstraintListener callback;

    public ConstraintController(ConstraintTrackers.Tracker<T> tracker) {
        this.tracker = tracker;
    }

    /** Whether the work spec carries this controller's constraint. */
    public abstract boolean hasConstraint(WorkSpec workSpec);

    /** Whether the tracked value keeps the constraint from being met. */
    public abstract boolean isConstrained(T value);

    public void setCallback(ConstraintListener callback) {
        // Setting the same listener again does nothing. A new listener is told the current status
        // straight away.
        if (this.callback != callback) {
            this.callback = callback;
            updateCallback();
        }
    }

    public void replace(List<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        // The tracker's listener set ignores duplicates, so repeated replace calls do not register
        // this controller twice.
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        // Reports after subscribing. addListener may already have reported once through
        // onConstraintChanged.
        updateCallback();
    }

    public void reset() {
        // Unsubscribes only when something was tracked, matching replace, which subscribed only
        // for a non-empty set. currentValue and callback are kept.
        if (!matchingWorkSpecIds.isEmpty()) {
            matchingWorkSpecIds.clear();
            tracker.removeListener(this);
        }
    }

    public boolean isWorkSpecConstrained(String workSpecId) {
        // False for ids that are not tracked here and before any value arrives. This differs from
        // updateCallback, which treats a null value as unmet.
        return currentValue != null && isConstrained(currentValue)
                && matchingWorkSpecIds.contains(workSpecId);
    }

    public void onConstraintChanged(T newValue) {
        currentValue = newValue;
        updateCallback();
    }

    public void updateCallback() {
        // With no ids or no listener there is nothing to report.
        if (matchingWorkSpecIds.isEmpty() || callback == null) {
            return;
        }
        if (currentValue == null || isConstrained(currentValue)) {
            callback.onConstraintsUnmet(matchingWorkSpecIds);
        } else {
            callback.onConstraintsMet(matchingWorkSpecIds);
        }
    }
}
