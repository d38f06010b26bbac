package com.norvira.lighted.ads;

import java.io.IOException;

public interface SampleStream {
  void seekToUs(long positionUs);

  /**
   * Reads from the given DataSpec. It may fail with IOException or be interrupted.
   */
  long readSample(com.norvira.lighted.ads.DataSpec dataSpec) throws IOException, InterruptedException;

  SeekMap getReader();
}
