package com.norvira.lighted.ads;

public final class SampleTable {

  /**
   * The {@link Track} to which this sample table corresponds.
   */
  public final Track track;
  /**
   * The offset (in bytes) of each sample.
   */
  public final long[] offsets;
  /**
   * The size (in bytes) of each sample.
   */
  public final int[] sizes;
  /**
   * The maximum size of an element in {@link #sizes}.
   */
  public final int maximumSize;
  /**
   * The timestamp (in microseconds) of each sample.
   */
  public final long[] timesUs;
  /**
   * The flags corresponding to each sample.
   */
  public final int[] flags;
  /**
   * The total number of samples in the table.
   */
  public final int sampleCount;
  /**
   * The duration of the table in microseconds.
   */
  public final long durationUs;

  public SampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timesUs,
      int[] flags, long durationUs) {
    // All four arrays must have equal length. sampleCount relies on this when it takes
    // offsets.length.
    Assertions.checkArgument(sizes.length == timesUs.length);
    Assertions.checkArgument(offsets.length == timesUs.length);
    Assertions.checkArgument(flags.length == timesUs.length);
    this.track = track;
    this.offsets = offsets;
    this.sizes = sizes;
    this.maximumSize = maximumSize;
    this.timesUs = timesUs;
    this.flags = flags;
    this.durationUs = durationUs;
    this.sampleCount = offsets.length;

    if (flags.length > 0) {
      // Mark the final sample as the last one.
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /**
   * Returns the index of the last sync sample with time less than or equal to {@code timeUs},
   * or -1 if there is none.
   */
  public int previousSyncIndex(long timeUs) {
    // With the last argument false, the index can be -1 when timeUs is before every sample. The
    // loop then skips and the method returns -1.
    int startIndex = Util.binarySearchFloor(timesUs, timeUs, true, false);
    for (int i = startIndex; i >= 0; i--) {
      // Bit 1 of a flag marks a sync sample.
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the index of the first sync sample with time greater than or equal to
   * {@code timeUs}, or -1 if there is none.
   */
  public int nextSyncIndex(long timeUs) {
    // The index can equal timesUs.length when timeUs is after every sample. The loop then skips
    // and the method returns -1.
    int startIndex = Util.binarySearchCeil(timesUs, timeUs, true, false);
    for (int i = startIndex; i < timesUs.length; i++) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

}
