/*
 * Describes a player that seeks by window index and reports position, duration, buffering, state
 * and timeline, plus the EventListener callbacks it raises. The deprecated adapter funnels source
 * refreshes into onTimelineChanged and then onTimelineUpdate; it stays abstract, so subclasses
 * must still implement the track, state, repeat-mode, error and seek callbacks.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.source.TrackGroupArray;

public interface Player {
  @Deprecated
  @SuppressWarnings("deprecation")
  abstract class DefaultEventListener implements EventListener {
    @Override
    public void onTimelineChanged(
        Timeline timeline, Object manifest, int reason) {
      onTimelineUpdate(timeline, manifest);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSourceInfoRefreshed(Timeline timeline, int reason) {
      // The manifest comes from window 0 only when the timeline has exactly one window; a timeline
      // with three windows, or none, forwards null.
      onTimelineChanged(timeline, timeline.getWindowCount() == 1 ? timeline.getWindow(0, new Timeline.Window()).manifest
              : null, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {
      // Do nothing.
    }

    /**
     * This is the end of the timeline chain, so overriding it catches updates from both
     * onTimelineChanged and onSourceInfoRefreshed.
     */
    @Deprecated
    public void onTimelineUpdate(Timeline timeline, Object manifest) {}
  }

  interface EventListener {

    @Deprecated
    void onTimelineChanged(Timeline timeline, Object manifest,
          int reason);

    void onSourceInfoRefreshed(Timeline timeline, int reason);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onTracksChanged(TrackGroupArray trackGroups,
                         TrackSelectionArray trackSelections);

    void onLoadingChanged(boolean isLoading);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onRepeatModeChanged(int repeatMode);

    void onPlayerError(PlaybackException error);

    void onSeekProcessed();
  }



  void seekTo(int windowIndex, long positionMs);

  int getCurrentWindowIndex();

  int getCurrentPeriodIndex();

  long getTotalBufferedDuration();

  long getCurrentPosition();

  long getDuration();

  long getContentPosition();

  int getPlaybackState();

  Timeline getCurrentTimeline();

  long getBufferedPosition();
}
