/*
 * StreamReader writes a byte position here when it returns RESULT_SEEK, so the caller knows where
 * to read next.
 */
package com.norvira.lighted.ads;

/**
 * Where an extractor asks its caller to continue reading.
 */
public final class PositionHolder {

    public long position;
}
