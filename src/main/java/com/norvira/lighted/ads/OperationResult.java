/*
 * The state is volatile, so a value set on one thread is seen by the next getState on any other
 * thread.
 */
package com.norvira.lighted.ads;

/**
 * The state of one scheduler operation: IN_PROGRESS until it ends in SUCCESS or a Failure.
 */
public class OperationResult implements Result {

    public volatile State state = IN_PROGRESS;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
