/*
 * Pairs a backing array with the offset where this allocation's bytes begin; its length comes from
 * the Allocator.
 */
package com.norvira.lighted.ads;

/**
 * A slice of an array handed out by an {@link Allocator}: it starts at offset in data.
 */
public final class Allocation {

    public final byte[] data;
    public final int offset;

    public Allocation(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
