/*
 * Base for a selection of some tracks of a TrackGroup. tracks maps each selection index to a group
 * index, and a parallel array holds, per selection index, the elapsed-realtime moment until which
 * that track is excluded. Subclasses supply getSelectedIndex. blacklist refuses to exclude the
 * only track still allowed.
 */
package com.norvira.lighted.ads;

import android.os.SystemClock;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.source.TrackGroup;

/**
 * A {@link TrackSelection} over the given tracks of a group, with timed exclusions.
 */
public abstract class BaseTrackSelection implements TrackSelection {

    protected final TrackGroup group;
    protected final int length;
    protected final int[] tracks;
    /**
     * Zero means never excluded; an entry is in force while it is later than now.
     */
    private final long[] blacklistUntilTimesMs;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
        this.length = tracks.length;
        this.blacklistUntilTimesMs = new long[length];
    }

    @Override
    public final int length() {
        return length;
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public final int indexOf(int indexInTrackGroup) {
        for (int i = 0; i < length; i++) {
            if (tracks[i] == indexInTrackGroup) {
                return i;
            }
        }
        // Returned when the group index is not among the selected tracks.
        return C.INDEX_UNSET;
    }

    /**
     * The index of the track with this very format in the selection, or -1.
     */
    public final int indexOf(Format format) {
        // A format missing from the group yields a group index that no entry in tracks holds, so
        // the result is unset as well.
        return indexOf(group.indexOf(format));
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return tracks[getSelectedIndex()];
    }

    @Override
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean otherAllowed = false;
        // Stops at the first other track not excluded right now; the target track's own state does
        // not count.
        for (int i = 0; i < length && !otherAllowed; i++) {
            otherAllowed = i != index && !isBlacklisted(i, nowMs);
        }
        // Refused when every other track is excluded, so one track always stays selectable; e.g.
        // with two tracks and track 1 excluded, blacklisting track 0 returns false.
        if (!otherAllowed) {
            return false;
        }
        // max keeps a longer exclusion already in place; e.g. an end time of 10000 stays when now
        // plus the duration is 8000.
        blacklistUntilTimesMs[index] =
                Math.max(blacklistUntilTimesMs[index], nowMs + blacklistDurationMs);
        return true;
    }

    protected final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimesMs[index] > nowMs;
    }
}
