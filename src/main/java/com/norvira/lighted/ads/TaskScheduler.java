package com.norvira.lighted.ads;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public abstract class TaskScheduler {

    public static TaskScheduler getInstance(Context context) {
        return TaskSchedulerImpl.getInstance(context);
    }

    public static void configure(Context context, SchedulerConfiguration configuration) {
        TaskSchedulerImpl.initialize(context, configuration);
    }

    public abstract Result cancelUniqueWork(String uniqueWorkName);

    public final Result enqueueOne(TaskRequest request) {
        return enqueueAll(Collections.singletonList(request));
    }

    public abstract Result enqueueAll(List<? extends TaskRequest> requests);
}
