/*
 * Represents the outcome of an operation as a State: the shared SUCCESS and IN_PROGRESS instances,
 * or a Failure that carries its Throwable cause.
 */
package com.norvira.lighted.ads;

import android.annotation.SuppressLint;

public interface Result {
    @SuppressLint("SyntheticAccessor")
    State.Success SUCCESS = new State.Success();
    @SuppressLint("SyntheticAccessor")
    State.InProgress IN_PROGRESS = new State.InProgress();

    abstract class State {
        public static final class Success extends State {
            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends State {
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends State {
            public final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            public Throwable getCause() {
                return cause;
            }

            @Override
            public String toString() {
                // Formats the cause's message, so toString needs a non-null cause.
                return String.format("FAILURE (%s)", cause.getMessage());
            }
        }
    }
}
