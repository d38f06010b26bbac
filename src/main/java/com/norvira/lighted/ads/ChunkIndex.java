package com.norvira.lighted.ads;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {

  /**
   * The number of chunks in the index.
   */
  public final int length;

  /**
   * Chunk size in bytes, for each i.
   */
  public final int[] sizes;

  /**
   * Chunk offset in bytes, for each i.
   */
  public final long[] offsets;

  /**
   * Chunk duration in microseconds, for each i.
   */
  public final long[] durationsUs;

  /**
   * Chunk times in microseconds, for each i.
   */
  public final long[] timesUs;

  public final long durationUs;

  /**
   * All four arrays must have the same length, and timesUs must be ascending for the binary
   * search. length is taken from sizes alone.
   */
  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    length = sizes.length;
    if (length > 0) {
      // The end of the last chunk gives the total. For example, times {0, 2000000} and durations
      // {2000000, 1500000} give 3500000. An empty index gives 0.
      durationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      durationUs = 0;
    }
  }

  /**
   * Returns the index of the chunk that should be used to handle a seek to {@code timeUs}.
   *
   * @param timeUs The seek time in microseconds.
   * @return The index of the chunk that should be used to handle the seek.
   */
  public int indexForTimeUs(long timeUs) {
    // The two true arguments keep the result within the array, so a time before the first chunk
    // maps to index 0.
    return Util.binarySearchFloor(timesUs, timeUs, true, true);
  }

  // SeekMap implementation.

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = indexForTimeUs(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // A single point is enough when the chunk starts at or after timeUs, or when there is no
    // following chunk. Otherwise the target lies between this chunk and the next.
    if (seekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
      return new SeekPoints(seekPoint);
    } else {
      SeekPoint nextSeekPoint =
          new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex(length=" + length + ", sizes=" + Arrays.toString(sizes) + ", offsets="
        + Arrays.toString(offsets) + ", timeUs=" + Arrays.toString(timesUs) + ", durationsUs="
        + Arrays.toString(durationsUs) + ")";
  }

}
