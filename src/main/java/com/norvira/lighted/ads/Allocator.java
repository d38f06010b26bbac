/*
 * Pool of fixed-length byte slices that callers obtain and give back for reuse, singly or as an
 * array; trimPool releases any surplus.
 */
package com.norvira.lighted.ads;

/**
 * Hands out {@link Allocation}s and takes them back for reuse.
 */
public interface Allocator {

    Allocation obtainBuffer();

    void recycle(Allocation allocation);

    void recycleAll(Allocation[] allocations);

    /**
     * Frees pooled allocations beyond what the allocator's target size needs.
     */
    void trimPool();

    /**
     * The length of each allocation, in bytes.
     */
    int getBufferLength();
}
