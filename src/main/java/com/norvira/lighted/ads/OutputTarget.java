package com.norvira.lighted.ads;

/**
 * Where a {@link SampleReader} sends what it reads.
 */
public interface OutputTarget {
}
