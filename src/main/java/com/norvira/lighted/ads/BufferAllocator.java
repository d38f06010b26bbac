package com.norvira.lighted.ads;

import java.util.Arrays;

/**
 * An {@link Allocator} that produces {@link Allocation}s of a single size.
 */
public final class BufferAllocator implements Allocator {

  public final boolean trimOnReset;
  public final int bufferSize;
  public final Allocation[] singleBuffer;
  public final byte[] backingArray;

  public int targetSize;
  public int allocatedCount;
  public int availableCount;
  public Allocation[] availableBuffers;

  /**
   * Constructs an instance with no pre-allocated buffers.
   *
   * @param defaultBufferSize The length of the {@link Allocation}s that will be provided, in bytes.
   */
  public BufferAllocator(boolean trimOnReset, int defaultBufferSize) {
    this(trimOnReset, defaultBufferSize, /* initialAllocationCount= */ 0);
  }

  /**
   * Constructs an instance with pre-allocated buffers.
   *
   * @param bufferSize The length of the {@link Allocation}s that will be provided, in bytes.
   * @param initialAllocationCount The number of buffers to pre-allocate. The allocator will
   *     initially hold this many buffers, and more will be allocated if needed.
   */
  public BufferAllocator(
      boolean trimOnReset, int bufferSize, int initialAllocationCount) {
    Assertions.checkArgument(bufferSize > 0);
    Assertions.checkArgument(initialAllocationCount >= 0);
    this.trimOnReset = trimOnReset;
    this.bufferSize = bufferSize;
    this.availableCount = initialAllocationCount;
    // Room for 100 more entries than pre-allocated, so recycling extra buffers does not grow the
    // array right away.
    this.availableBuffers = new Allocation[initialAllocationCount + 100];
    if (initialAllocationCount > 0) {
      // All pre-allocated buffers share one array. Buffer i starts at i * bufferSize, so 3 buffers
      // of 64 bytes sit at offsets 0, 64 and 128.
      backingArray = new byte[initialAllocationCount * bufferSize];
      for (int i = 0; i < initialAllocationCount; i++) {
        int pageOffset = i * bufferSize;
        availableBuffers[i] = new Allocation(backingArray, pageOffset);
      }
    } else {
      backingArray = null;
    }
    singleBuffer = new Allocation[1];
  }

  @Override
  public synchronized void recycle(Allocation buffer) {
    singleBuffer[0] = buffer;
    recycleAll(singleBuffer);
  }

  @Override
  public synchronized Allocation obtainBuffer() {
    // Counts buffers handed out and not yet returned. recycleAll lowers it again.
    allocatedCount++;
    Allocation toReturn;
    if (availableCount > 0) {
      toReturn = availableBuffers[--availableCount];
      // Clears the vacated slot so the pool holds no reference to a buffer that is in use.
      availableBuffers[availableCount] = null;
    } else {
      toReturn = new Allocation(new byte[bufferSize], 0);
    }
    return toReturn;
  }

  @Override
  public synchronized void trimPool() {
    // For example, targetSize 1000 and bufferSize 256 give 4 buffers. The ones already handed out
    // are subtracted to get how many may stay pooled.
    int targetBufferCount = Util.ceilDivide(targetSize, bufferSize);
    int targetAvailableCount = Math.max(0, targetBufferCount - allocatedCount);
    if (targetAvailableCount >= availableCount) {
      // We're already at or below the target.
      return;
    }
    if (backingArray != null) {
      // Move buffers that reference the backing array to the front of the available buffers.
      int lowIndex = 0;
      int highIndex = availableCount - 1;
      // Two-pointer partition. When the loop ends, every index below lowIndex holds a buffer
      // backed by backingArray.
      while (lowIndex <= highIndex) {
        Allocation lowBuffer = availableBuffers[lowIndex];
        if (lowBuffer.data == backingArray) {
          lowIndex++;
        } else {
          Allocation highBuffer = availableBuffers[highIndex];
          if (highBuffer.data != backingArray) {
            highIndex--;
          } else {
            availableBuffers[lowIndex++] = highBuffer;
            availableBuffers[highIndex--] = lowBuffer;
          }
        }
      }
      // Never release buffers that reference the backing array.
      targetAvailableCount = Math.max(targetAvailableCount, lowIndex);
      if (targetAvailableCount >= availableCount) {
        // We're already at or below the target.
        return;
      }
    }
    // Drops references past the new count so the released buffers can be collected.
    Arrays.fill(availableBuffers, targetAvailableCount, availableCount, null);
    availableCount = targetAvailableCount;
  }

  @Override
  public synchronized void recycleAll(Allocation[] buffers) {
    // Grows to at least double the capacity, or to the exact size needed if that is larger.
    if (availableCount + buffers.length >= availableBuffers.length) {
      availableBuffers =
          Arrays.copyOf(
              availableBuffers,
              Math.max(availableBuffers.length * 2, availableCount + buffers.length));
    }
    for (Allocation buffer : buffers) {
      availableBuffers[availableCount++] = buffer;
    }
    allocatedCount -= buffers.length;
    // Wakes any thread waiting on this allocator's monitor.
    notifyAll();
  }

  @Override
  public int getBufferLength() {
    return bufferSize;
  }

  public synchronized int getAllocatedBytes() {
    return allocatedCount * bufferSize;
  }

  public synchronized void reset() {
    if (trimOnReset) {
      setTargetSize(0);
    }
  }

  public synchronized void setTargetSize(int targetSize) {
    // Only a smaller target trims the pool. Raising it keeps the pooled buffers.
    boolean targetSizeDecreased = targetSize < this.targetSize;
    this.targetSize = targetSize;
    if (targetSizeDecreased) {
      trimPool();
    }
  }
}
