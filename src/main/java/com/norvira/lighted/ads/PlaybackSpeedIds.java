/*
 * Holds two fixed int constants named for playback speed settings.
 */
package com.norvira.lighted.ads;

public final class PlaybackSpeedIds {
  public static final int MediaControlView_playback_speeds =  0x7f020000;

  public static final int media2_widget_speed_multiplied_by_100 = 0x7f02000a;
}
