package com.norvira.lighted.ads;

/**
 * Creates track outputs by id and type. Seek information goes to the callback set here.
 */
public interface TrackRenderer {
  void setCallback(SeekMap callback);

  TrackOutput createTrack(int id, int type);

  void release();
}
