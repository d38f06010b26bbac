/*
 * Contract for a buffering policy: the player reports prepare, track selection, stop and release,
 * and asks whether to start playback, keep loading or begin buffering, given how much is buffered
 * and the playback speed.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.source.TrackGroupArray;

public interface PlaybackBufferPolicy {
    Allocator getAllocator();

    void onPrepared();

    long getBufferedUs();

    void onStopped();

    void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups,
               TrackSelectionArray trackSelections);

    void onReleased();

    boolean shouldStartPlayback();

    boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);

    boolean shouldStartBuffering(long bufferedDurationUs, float playbackSpeed,
                             boolean rebuffering);

}
