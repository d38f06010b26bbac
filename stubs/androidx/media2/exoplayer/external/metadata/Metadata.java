// Stand-in for androidx.media2's ExoPlayer Metadata (library not served here): called members only.
package androidx.media2.exoplayer.external.metadata;

public final class Metadata {

    /** One piece of metadata. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }
}
