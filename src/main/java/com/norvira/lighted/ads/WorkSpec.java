/*
 * Describes one unit of scheduled work: identity, state, input and output data, timing,
 * constraints and retry policy. It also computes when that work should next run.
 * calculateNextRunTime picks one of three schedules: backoff after failed attempts while still
 * enqueued, periodic with or without a flex window, or one-time with an initial delay. All times
 * are milliseconds added to System.currentTimeMillis. equals and hashCode cover the same sixteen
 * fields, so equal specs hash alike. IdAndState is a lighter pair compared by id and state only.
 */
package com.norvira.lighted.ads;

public class WorkSpec {

    static {
        WorkLogger.tagWithPrefix("WorkSpec");
    }

    public String id;
    /**
     * New specs start enqueued, with empty data, no constraints, and exponential backoff from
     * 30000 ms.
     */
    public WorkInfoState state = WorkInfoState.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public WorkData inputData = WorkData.EMPTY;
    public WorkData outputData = WorkData.EMPTY;
    public long initialDelay;
    /**
     * 0 means one-time work. Any other value makes isPeriodic true.
     */
    public long intervalDuration;
    /**
     * When equal to intervalDuration, there is no flex window and the plain periodic schedule
     * applies.
     */
    public long flexDuration;
    public Constraints constraints = Constraints.NONE;
    /**
     * A count above 0 while the state is ENQUEUED puts the spec in backoff.
     */
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelayMillis = 30000L;
    /**
     * 0 means never enqueued, which calculateNextRunTime treats as the first run.
     */
    public long lastEnqueueTime;
    public long periodStartTime;
    public long overrideTime = -1L;

    /**
     * Copy constructor. WorkData and Constraints are rebuilt through their own copy constructors,
     * and the other fields are assigned directly.
     */
    public WorkSpec(WorkSpec other) {
        id = other.id;
        workerClassName = other.workerClassName;
        state = other.state;
        inputMergerClassName = other.inputMergerClassName;
        inputData = new WorkData(other.inputData);
        outputData = new WorkData(other.outputData);
        initialDelay = other.initialDelay;
        intervalDuration = other.intervalDuration;
        flexDuration = other.flexDuration;
        constraints = new Constraints(other.constraints);
        runAttemptCount = other.runAttemptCount;
        backoffPolicy = other.backoffPolicy;
        backoffDelayMillis = other.backoffDelayMillis;
        lastEnqueueTime = other.lastEnqueueTime;
        periodStartTime = other.periodStartTime;
        overrideTime = other.overrideTime;
    }


    /**
     * Both arguments must be non-null, because equals and hashCode dereference them.
     */
    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * Backoff takes priority over the periodic check, so a periodic spec that is retrying follows
     * the backoff delay.
     */
    public long calculateNextRunTime() {
        if (isBackingOff()) {
            // For attempt 3 with 30000 ms: linear gives 30000 * 3 = 90000, and exponential gives
            // 30000 * 2^(3-1) = 120000.
            long calculatedNextRunTime = (backoffPolicy == BackoffPolicy.LINEAR)
                    ? backoffDelayMillis * runAttemptCount
                    : (long) Math.scalb(backoffDelayMillis, runAttemptCount - 1);

            // The delay is capped at 18000000 ms (five hours) and counted from the last enqueue
            // time.
            return lastEnqueueTime + Math.min(18000000L, calculatedNextRunTime);
        } else if (isPeriodic()) {
            long now = System.currentTimeMillis();
            long offset = 0L;
            // With flex on a first run, now 1000, interval 900000 and flex 300000, the result is
            // 1000 + 900000 - 300000 = 601000. On later runs it is lastEnqueueTime + 900000.
            boolean isFlexApplicable = flexDuration != intervalDuration;
            boolean isFirstRun = lastEnqueueTime == 0L;
            // Without flex, a first run returns now + initialDelay, and later runs return
            // lastEnqueueTime + intervalDuration.
            long nextRunTime = lastEnqueueTime == 0L ? (now + initialDelay) : lastEnqueueTime;
            if (isFlexApplicable) {
                if (isFirstRun) {
                    // On the first run the flex duration is subtracted.
                    offset = -1L * flexDuration;
                }
                return nextRunTime + intervalDuration + offset;
            } else {
                if (lastEnqueueTime != 0L) {
                    // nextRunTime is lastEnqueueTime here, so one interval is added.
                    offset = intervalDuration;
                }
                return nextRunTime + offset;
            }
        } else {
            // One-time work runs initialDelay after its enqueue time, or after now if it was never
            // enqueued.
            long start = lastEnqueueTime == 0L
                    ? System.currentTimeMillis()
                    : lastEnqueueTime;
            return start + initialDelay;
        }
    }

    /**
     * Relies on Constraints.equals, so a copy equal to NONE also counts as having no constraints.
     */
    public boolean hasConstraints() {
        return !Constraints.NONE.equals(constraints);
    }

    public boolean isBackingOff() {
        return state == WorkInfoState.ENQUEUED && runAttemptCount > 0;
    }

    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a WorkSpec.
        if (o == null || WorkSpec.class != o.getClass()) {
            return false;
        }

        final WorkSpec workSpec = (WorkSpec) o;

        if (initialDelay != workSpec.initialDelay) {
            return false;
        }
        if (intervalDuration != workSpec.intervalDuration) {
            return false;
        }
        if (flexDuration != workSpec.flexDuration) {
            return false;
        }
        if (runAttemptCount != workSpec.runAttemptCount) {
            return false;
        }
        if (backoffDelayMillis != workSpec.backoffDelayMillis) {
            return false;
        }
        if (lastEnqueueTime != workSpec.lastEnqueueTime) {
            return false;
        }
        if (periodStartTime != workSpec.periodStartTime) {
            return false;
        }
        if (overrideTime != workSpec.overrideTime) {
            return false;
        }
        if (!id.equals(workSpec.id)) {
            return false;
        }
        if (state != workSpec.state) {
            return false;
        }
        if (!workerClassName.equals(workSpec.workerClassName)) {
            return false;
        }
        // Null-safe comparison: two null merger names are equal, but null and non-null are not.
        if (inputMergerClassName != null
                ? !inputMergerClassName.equals(workSpec.inputMergerClassName)
                : workSpec.inputMergerClassName != null) {
            return false;
        }
        return inputData.equals(workSpec.inputData)
                && outputData.equals(workSpec.outputData)
                && constraints.equals(workSpec.constraints)
                && backoffPolicy == workSpec.backoffPolicy;
    }

    /**
     * Folds the same fields that equals compares, in a fixed order, with the usual multiplier 31.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + workerClassName.hashCode();
        result = 31 * result + (inputMergerClassName != null ? inputMergerClassName.hashCode() : 0);
        result = 31 * result + inputData.hashCode();
        result = 31 * result + outputData.hashCode();
        // Each long is reduced to an int by XOR-ing its high and low 32 bits, so both halves
        // affect the hash.
        result = 31 * result + (int) (initialDelay ^ (initialDelay >>> 32));
        result = 31 * result + (int) (intervalDuration ^ (intervalDuration >>> 32));
        result = 31 * result + (int) (flexDuration ^ (flexDuration >>> 32));
        result = 31 * result + constraints.hashCode();
        result = 31 * result + runAttemptCount;
        result = 31 * result + backoffPolicy.hashCode();
        result = 31 * result + (int) (backoffDelayMillis ^ (backoffDelayMillis >>> 32));
        result = 31 * result + (int) (lastEnqueueTime ^ (lastEnqueueTime >>> 32));
        result = 31 * result + (int) (periodStartTime ^ (periodStartTime >>> 32));
        result = 31 * result + (int) (overrideTime ^ (overrideTime >>> 32));
        return result;
    }

    /**
     * Shows only the id, so two specs that print the same may still differ.
     */
    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }

    /**
     * Pair of id and state, equal when both match. id must be non-null for equals and hashCode.
     */
    public static class IdAndState {
        public String id;
        public WorkInfoState state;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            //noinspection SimplifiableIfStatement
            if (o == null || IdAndState.class != o.getClass()) {
                return false;
            }

            IdAndState that = (IdAndState) o;
            if (state != that.state) {
                return false;
            }
            return id.equals(that.id);
        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + state.hashCode();
            return result;
        }
    }
}
