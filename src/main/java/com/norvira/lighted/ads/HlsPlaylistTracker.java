/*
 * Lets chunk selection read playlist snapshots by URL, check that they are current, and ask for a
 * reload. Period-relative times use getInitialStartTimeUs as their origin.
 */
package com.norvira.lighted.ads;

import android.net.Uri;

/**
 * Loads and refreshes the media playlists of an HLS stream.
 */
public interface HlsPlaylistTracker {

    /**
     * Whether the newest snapshot of the playlist is fresh enough to pick chunks from.
     */
    boolean isSnapshotValid(Uri url);

    HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback);

    /**
     * The start time of the first playlist loaded, which period times are measured from.
     */
    long getInitialStartTimeUs();

    boolean isLive();

    void refreshPlaylist(Uri url);
}
