/*
 * An input buffer that adds sample data, supplemental data, a timestamp and crypto details to the
 * flag set of the ads Buffer. bufferReplacementMode decides how a buffer is obtained when data is
 * missing or too small: 1 allocates on the heap, 2 allocates direct memory, and any other value
 * throws. Writers call ensureSpaceForWrite before putting bytes and flip before reading. clear
 * resets the flags and the data position so the buffer can be reused.
 */
package com.norvira.lighted.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * A decoder's input buffer.
 */
public class DecoderInputBuffer extends com.norvira.lighted.ads.Buffer {
    /**
     * Mode 0 and no data make a buffer that, per isFlagsOnly, can carry only flags.
     */
    public static DecoderInputBuffer newNoDataInstance() {
        return new DecoderInputBuffer(0);
    }

    public final int bufferReplacementMode;
    public final CryptoInfo cryptoInfo;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public long timeUs;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.cryptoInfo = new CryptoInfo();
        this.bufferReplacementMode = bufferReplacementMode;
    }

    @Override
    public void clear() {
        super.clear();
        // Resets only the data buffer. supplementalData, timeUs and cryptoInfo keep their values.
        if (this.data != null) {
            ((Buffer) this.data).clear();
        }
    }

    public final ByteBuffer createReplacementByteBuffer(int requiredCapacity) {
        if (this.bufferReplacementMode == 1) {
            return ByteBuffer.allocate(requiredCapacity);
        }
        if (this.bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(requiredCapacity);
        }
        int currentCapacity;
        if (this.data == null) {
            currentCapacity = 0;
        } else {
            currentCapacity = this.data.capacity();
        }
        // The message gives the current and needed sizes. With null data and a request of 512, for
        // example, it reads "Buffer too small (0 < 512)".
        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }

    /**
     * Casting to java.nio.Buffer binds these calls to the flip, clear, position and limit declared
     * on Buffer rather than to any ByteBuffer override.
     */
    public final void flip() {
        ((Buffer) this.data).flip();
        if (this.supplementalData != null) {
            ((Buffer) this.supplementalData).flip();
        }
    }

    public final boolean isEncrypted() {
        return getFlag(1073741824);
    }

    public final boolean isFlagsOnly() {
        // True only when no data was ever set and the mode forbids allocating any.
        return this.data == null && this.bufferReplacementMode == 0;
    }

    @EnsuresNonNull("supplementalData")
    public void ensureSpaceForSupplementalData(int length) {
        // Reallocates only when the buffer is too small, and old contents are not kept when it
        // does. In both cases the view becomes [0, length).
        if (this.supplementalData == null || this.supplementalData.capacity() < length) {
            this.supplementalData = ByteBuffer.allocate(length);
        }
        ((Buffer) this.supplementalData).position(0);
        ((Buffer) this.supplementalData).limit(length);
    }

    @EnsuresNonNull("data")
    public void ensureSpaceForWrite(int length) {
        // With no buffer yet, allocates exactly length bytes through the replacement mode, with
        // nothing to copy.
        if (this.data == null) {
            this.data = createReplacementByteBuffer(length);
            return;
        }
        int capacity = this.data.capacity();
        int position = this.data.position();
        // Space is counted from the current position. Position 100 and length 50, for example,
        // need capacity 150.
        int requiredCapacity = position + length;
        if (capacity < requiredCapacity) {
            ByteBuffer newData = createReplacementByteBuffer(requiredCapacity);
            // Copies the bytes written so far, [0, position), into the new buffer. After put, the
            // new buffer's position is also position, so writing continues where it stopped.
            if (position > 0) {
                ((Buffer) this.data).position(0);
                ((Buffer) this.data).limit(position);
                newData.put(this.data);
            }
            // The old buffer is dropped. When capacity was already enough, the call changes
            // nothing.
            this.data = newData;
        }
    }
}
