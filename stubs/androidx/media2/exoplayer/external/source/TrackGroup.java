// Stand-in for androidx.media2's ExoPlayer TrackGroup (library not served here): called members only.
package androidx.media2.exoplayer.external.source;

import androidx.media2.exoplayer.external.Format;

public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    /**
     * Accepts an empty group, whereas ExoPlayer's constructor requires at least one format.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    /** The index of this very format object in the group, or -1. */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
