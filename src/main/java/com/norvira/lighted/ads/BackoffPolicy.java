/*
 * Names two retry-delay growth modes; the constants carry no values or behavior of their own.
 */
package com.norvira.lighted.ads;

/**
 * How the delay before a retry grows with the number of attempts.
 */
public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
