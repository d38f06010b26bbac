package com.norvira.lighted.ads;

import java.io.IOException;

public interface SampleStream {
  void seekToUs(long positionUs);

  /**
   * Reads from the given input. It may fail with IOException or be interrupted.
   */
  long readSample(ExtractorInput input) throws IOException, InterruptedException;

  SeekMap getReader();
}
