/*
 * Drives the scheduler singleton on a Robolectric application: enqueueOne stores a work spec under
 * a unique name and its tags, and cancelUniqueWork later cancels only unfinished work under that
 * name. Results are read back through the scheduler's WorkSpecDao right after each call, so the
 * test relies on those writes being visible when the calls return.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpersTaskSchedulerTest {

    @Test
    public void enqueueStoresWorkAndByNameCancelsUnfinishedWork() {
        // Clears the static singleton so getInstance builds a fresh scheduler and no work from
        // another test is present.
        TaskSchedulerImpl.instance = null;
        TaskScheduler scheduler = TaskScheduler.getInstance(RuntimeEnvironment.getApplication());
        WorkSpec daily = new WorkSpec("a", "Worker");
        // The incoming BLOCKED state is expected to be replaced: the check below wants ENQUEUED
        // after enqueueing.
        daily.state = WorkInfoState.BLOCKED;
        Result result = scheduler.enqueueOne(new TaskRequest(daily, "daily", "sync"));
        assertSame(Result.SUCCESS, ((OperationResult) result).getState());

        WorkSpecDao dao = ((TaskSchedulerImpl) scheduler).getWorkSpecDao();
        assertEquals(WorkInfoState.ENQUEUED, dao.getStateById("a"));
        // A stamp above zero shows enqueueOne recorded the enqueue time itself.
        assertTrue(dao.getWorkSpecById("a").lastEnqueueTime > 0);
        assertEquals("a", dao.getWorkStatusesByTag("sync").get(0).id);

        WorkSpec done = new WorkSpec("b", "Worker");
        scheduler.enqueueOne(new TaskRequest(done, "daily"));
        // Marking b finished means the cancel below must leave it SUCCEEDED even though it shares
        // the name "daily".
        dao.updateStateByIds(WorkInfoState.SUCCEEDED, "b");
        // Work under a different unique name must stay ENQUEUED after "daily" is cancelled.
        scheduler.enqueueOne(new TaskRequest(new WorkSpec("c", "Worker"), "other"));

        assertSame(Result.SUCCESS, ((OperationResult) scheduler.cancelUniqueWork("daily")).getState());
        assertEquals(WorkInfoState.CANCELLED, dao.getStateById("a"));
        assertEquals(WorkInfoState.SUCCEEDED, dao.getStateById("b"));
        assertEquals(WorkInfoState.ENQUEUED, dao.getStateById("c"));
    }
}
