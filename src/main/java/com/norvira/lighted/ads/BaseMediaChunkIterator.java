/*
 * Steps through chunk indices from fromIndex to toIndex inclusive, starting one before the first
 * index, so next must be called before the first use.
 */
package com.norvira.lighted.ads;

/**
 * A {@link MediaChunkIterator} over the chunk indices fromIndex to toIndex.
 */
public class BaseMediaChunkIterator implements MediaChunkIterator {

    private final long fromIndex;
    private final long toIndex;
    private long currentIndex;

    public BaseMediaChunkIterator(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // Starting one below the range puts the first next on fromIndex; e.g. 3 to 5 returns true
        // three times, then false.
        currentIndex = fromIndex - 1;
    }

    @Override
    public boolean isEnded() {
        // Only positions past toIndex count as ended, so toIndex itself is still a valid position.
        return currentIndex > toIndex;
    }

    @Override
    public boolean next() {
        currentIndex++;
        return !isEnded();
    }
}
