/*
 * Finds byte positions for seeks in an Ogg stream. In StreamReader's use, read returns a byte
 * position to jump to when it is 0 or more, -1 when it has nothing to do, and -(granule + 2) when
 * a seek has landed on a page starting at that granule.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

public interface OggSeeker {
  void startSeek(long targetGranule);

  /**
   * Reads from the given input. It may fail with IOException or be interrupted.
   */
  long read(ExtractorInput input) throws IOException, InterruptedException;

  SeekMap createSeekMap();
}
