/*
 * Sink an extractor reports to: tracks are requested by id and type, and the seek map is handed
 * over.
 */
package com.norvira.lighted.ads;

/**
 * Creates track outputs by id and type, and takes the seek map of what is read.
 */
public interface ExtractorOutput {
  void seekMap(SeekMap seekMap);

  TrackOutput track(int id, int type);

  void endTracks();
}
