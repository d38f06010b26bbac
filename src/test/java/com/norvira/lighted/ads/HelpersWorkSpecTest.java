/*
 * Pins WorkSpec's next-run arithmetic across backoff, periodic and one-off cases, and the copy
 * constructor's equality with its source, including that constraints are not shared.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class HelpersWorkSpecTest {

    @Test
    public void nextRunTimeFollowsBackoffPeriodAndDelay() {
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.lastEnqueueTime = 1000L;
        spec.runAttemptCount = 3;
        // With three attempts the default policy adds 120000 ms, which is 30000 doubled twice;
        // LINEAR below adds 90000, which is 30000 times three.
        assertEquals(1000L + 120000L, spec.calculateNextRunTime());
        spec.backoffPolicy = BackoffPolicy.LINEAR;
        assertEquals(1000L + 90000L, spec.calculateNextRunTime());
        spec.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        spec.runAttemptCount = 11;
        // With 11 attempts, doubling 30000 ten times gives 30720000, above the expected 18000000,
        // so the expected value is a ceiling.
        assertEquals(1000L + 18000000L, spec.calculateNextRunTime());

        spec.runAttemptCount = 0;
        spec.intervalDuration = 900000L;
        spec.flexDuration = 300000L;
        // With no attempts and an interval set, the next run is lastEnqueueTime plus the interval:
        // 1000 + 900000.
        assertEquals(1000L + 900000L, spec.calculateNextRunTime());
        spec.lastEnqueueTime = 0L;
        long before = System.currentTimeMillis();
        long first = spec.calculateNextRunTime();
        // With lastEnqueueTime 0 the first period counts from now plus interval minus flex, 900000
        // - 300000 = 600000, bracketed by clock readings taken before and after.
        assertTrue(first >= before + 600000L && first <= System.currentTimeMillis() + 600000L);
        spec.flexDuration = 900000L;
        spec.lastEnqueueTime = 5000L;
        // When flex equals the interval, the result is again lastEnqueueTime plus interval: 5000 +
        // 900000.
        assertEquals(5000L + 900000L, spec.calculateNextRunTime());

        spec.intervalDuration = 0L;
        spec.initialDelay = 700L;
        // An interval of 0 makes the spec one-off, so the next run is lastEnqueueTime plus
        // initialDelay: 5000 + 700.
        assertEquals(5700L, spec.calculateNextRunTime());
    }

    @Test
    public void copiesEqualTheirSourceAndConstraintsCount() {
        WorkSpec spec = new WorkSpec("id", "Worker");
        assertFalse(spec.hasConstraints());
        spec.constraints = new Constraints(false, true, false, Constraints.NetworkType.NOT_REQUIRED);
        spec.inputData = new WorkData(Collections.singletonMap("k", 1));
        assertTrue(spec.hasConstraints());

        WorkSpec copy = new WorkSpec(spec);
        assertEquals(spec, copy);
        assertEquals(spec.hashCode(), copy.hashCode());
        // Equal but not the same object: the copy gets its own Constraints instance.
        assertNotSame(spec.constraints, copy.constraints);
        copy.outputData = new WorkData(Collections.singletonMap("k", 2));
        // outputData takes part in equals, so changing it on the copy alone breaks equality.
        assertFalse(spec.equals(copy));
    }
}
