/*
 * Keeps one process-wide scheduler, created on first use, that records work in an in-memory
 * WorkSpecDao. enqueueAll marks each request's spec ENQUEUED and stores it with the current time,
 * its name and its tags. cancelUniqueWork looks specs up by name and marks the unfinished ones
 * CANCELLED. Both report either success or the caught RuntimeException through an OperationResult.
 */
package com.norvira.lighted.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler: stores enqueued requests' work specs in its WorkSpecDao and acts on work by its
 * unique name. Each operation runs on the calling thread and returns its final state.
 */
public class TaskSchedulerImpl extends TaskScheduler {

    public static TaskSchedulerImpl instance;

    public final Context context;
    public final SchedulerConfiguration configuration;
    public final MemoryWorkSpecDao workSpecDao = new MemoryWorkSpecDao();

    public TaskSchedulerImpl(Context context, SchedulerConfiguration configuration) {
        // Keeping the application context stops the singleton from holding on to an activity for
        // its whole life.
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    public static synchronized TaskSchedulerImpl getInstance(Context context) {
        if (instance == null) {
            // Both methods are synchronized on the class, so concurrent first calls build only one
            // instance. A later initialize call with another configuration is ignored.
            initialize(context, new SchedulerConfiguration(new TaskExecutor()));
        }
        return instance;
    }

    public static synchronized void initialize(Context context,
                                               SchedulerConfiguration configuration) {
        if (instance == null) {
            instance = new TaskSchedulerImpl(context, configuration);
        }
    }

    public WorkSpecDao getWorkSpecDao() {
        return workSpecDao;
    }

    /**
     * Cancels the unfinished work enqueued under this unique name.
     */
    @Override
    public Result cancelUniqueWork(String uniqueWorkName) {
        OperationResult result = new OperationResult();
        try {
            List<String> unfinished = new ArrayList<>();
            for (String id : workSpecDao.getWorkSpecIdsByName(uniqueWorkName)) {
                if (!workSpecDao.getStateById(id).isFinished()) {
                    unfinished.add(id);
                }
            }
            // Finished specs keep their state. When no spec is unfinished, an empty array is
            // passed.
            workSpecDao.updateStateByIds(WorkInfoState.CANCELLED,
                    unfinished.toArray(new String[0]));
            result.setState(Result.SUCCESS);
        } catch (RuntimeException e) {
            result.setState(new Result.State.Failure(e));
        }
        return result;
    }

    @Override
    public Result enqueueAll(List<? extends TaskRequest> requests) {
        OperationResult result = new OperationResult();
        try {
            // One timestamp is shared by every request in the batch.
            long now = System.currentTimeMillis();
            for (TaskRequest request : requests) {
                WorkSpec workSpec = request.workSpec;
                // The request's own spec object is changed, not a copy.
                workSpec.state = WorkInfoState.ENQUEUED;
                workSpecDao.insertWorkSpec(workSpec);
                workSpecDao.setLastEnqueueTime(workSpec.id, now);
                if (request.name != null) {
                    workSpecDao.insertWorkName(workSpec.id, request.name);
                }
                workSpecDao.insertWorkTags(workSpec.id, request.tags);
            }
            result.setState(Result.SUCCESS);
        } catch (RuntimeException e) {
            result.setState(new Result.State.Failure(e));
        }
        return result;
    }
}
