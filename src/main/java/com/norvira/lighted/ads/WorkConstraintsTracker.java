/*
 * Merges seven constraint controllers (charging, battery level, storage, and four network
 * conditions) into one verdict per work spec id and reports it to a callback. replaceWorkSpecs
 * hands the same spec list to every controller and registers this tracker as their listener;
 * onConstraintsMet then keeps only the ids that no controller still constrains. Every public
 * method synchronizes on a single lock, so callback reports, verdict checks, list replacement and
 * reset never interleave.
 */
package com.norvira.lighted.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {

    public final WorkConstraintsCallback callback;
    public final ConstraintController<?>[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            WorkConstraintsCallback callback) {

        // The application context is passed so the controllers do not hold on to a short-lived
        // context such as an Activity.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        this.constraintControllers = new ConstraintController<?>[] {
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor)
        };

        this.lock = new Object();
    }

    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized (lock) {
            final List<String> constraintsMet = new ArrayList<>();
            // An id is kept only if areConstraintsMet finds no controller constraining it; when
            // none pass, the callback still receives an empty list.
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    WorkLogger.get().debug(TAG,
                            String.format("Constraints met for %s", workSpecId));
                    constraintsMet.add(workSpecId);
                }
            }
            // With a null callback the filtered result is simply dropped.
            if (callback != null) {
                callback.onAllConstraintsMet(constraintsMet);
            }
        }

    }

    @Override
    public void onConstraintsUnmet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                // Ids are passed on unfiltered, since a single unmet constraint already blocks the
                // work.
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    public boolean areConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : constraintControllers) {
                // Stops at the first constraining controller, in array order, so only that
                // controller's name is logged.
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    WorkLogger.get().debug(TAG,
                            String.format("Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(List<WorkSpec> workSpecs) {
        // Detaching every listener before replacing lists and reattaching only afterwards keeps a
        // controller from reporting while the others still hold the old list.
        synchronized (lock) {
            // Don't track constraints any more.
            for (ConstraintController<?> controller : constraintControllers) {
                controller.setCallback(null);
            }

            // Update the items to track
            for (ConstraintController<?> controller : constraintControllers) {
                controller.replace(workSpecs);
            }

            // Continue tracking
            for (ConstraintController<?> controller : constraintControllers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets each controller while holding the lock, so no check or replacement runs midway.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> controller : constraintControllers){
                controller.reset();
            }
        }
    }

    /**
     * Initialized when the class loads, before any instance can log with it.
     */
    public static final String TAG = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
}
