/*
 * Interface for a chosen subset of a track group's tracks, one of them selected. The index methods
 * translate between positions in the selection and positions in the group. updateSelectedTrack
 * lets an implementation change the selected track from the playback position, the buffered and
 * available durations and the queued chunks.
 */
package com.norvira.lighted.ads;

import java.util.List;

/**
 * Some tracks of a track group, one of them selected. Indices are into the selection unless
 * named "in track group".
 */
public interface TrackSelection {

    int length();

    int getIndexInTrackGroup(int index);

    /**
     * The index of the track group's track indexInTrackGroup in this selection, or -1.
     */
    int indexOf(int indexInTrackGroup);

    int getSelectedIndex();

    int getSelectedIndexInTrackGroup();

    int getSelectionReason();

    Object getSelectionData();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                             long availableDurationUs, List<? extends MediaChunk> queue,
                             MediaChunkIterator[] mediaChunkIterators);

    /**
     * Excludes the track at index for the given time; false (and nothing excluded) when every
     * other track is excluded already.
     */
    boolean blacklist(int index, long blacklistDurationMs);
}
