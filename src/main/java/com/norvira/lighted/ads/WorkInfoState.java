package com.norvira.lighted.ads;

/**
 * ENQUEUED, RUNNING and BLOCKED are the states isFinished treats as not finished.
 */
public enum WorkInfoState {
    ENQUEUED,

    RUNNING,

    SUCCEEDED,

    FAILED,

    BLOCKED,

    CANCELLED;

    /**
     * @return {@code true} if the state is {@link #SUCCEEDED}, {@link #FAILED}, or
     *         {@link #CANCELLED}; otherwise, {@code false}
     */
    public boolean isFinished() {
        return (this == SUCCEEDED || this == FAILED || this == CANCELLED);
    }
}
