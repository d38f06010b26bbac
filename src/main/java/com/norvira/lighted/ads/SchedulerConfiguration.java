/*
 * Carries the TaskExecutor the scheduler is given, fixed when it is built.
 */
package com.norvira.lighted.ads;

/**
 * Settings the scheduler is initialized with.
 */
public class SchedulerConfiguration {

    public final TaskExecutor taskExecutor;

    public SchedulerConfiguration(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
