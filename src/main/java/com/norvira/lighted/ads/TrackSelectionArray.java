/*
 * Holds the per-renderer selections in the array passed in, which is stored as given, not copied.
 */
package com.norvira.lighted.ads;

/**
 * The track selections of a player, one per renderer (null where a renderer has none).
 */
public final class TrackSelectionArray {

    public final TrackSelection[] selections;

    public TrackSelectionArray(TrackSelection... selections) {
        this.selections = selections;
    }
}
