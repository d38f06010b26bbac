/*
 * Discards everything an extractor hands to a track: input bytes are skipped, buffered data is
 * stepped past, and formats and sample metadata are ignored.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

import java.io.EOFException;
import java.io.IOException;

public final class SampleSink implements TrackOutput {

  @Override
  public void setFormat(Format format) {
    // Do nothing.
  }

  @Override
  public int appendFromInput(ExtractorInput input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException {
    int bytesRead = input.skip(length);
    // A skip result of -1 marks end of input, returned only when the caller allows it, otherwise
    // raised as EOFException.
    if (bytesRead == -1) {
      if (allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesRead;
  }

  @Override
  public void appendSampleData(ParsableBytes data, int length) {
    data.skipBytes(length);
  }

  @Override
  public void outputSample(long timeUs, int flags, int size, int offset,
      CryptoData cryptoData) {
    // Do nothing.
  }

}
