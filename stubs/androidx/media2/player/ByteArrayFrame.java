// Stand-in for androidx.media2.player.ByteArrayFrame (library not served here): called members only.
package androidx.media2.player;

import androidx.media2.exoplayer.external.metadata.Metadata;

public final class ByteArrayFrame implements Metadata.Entry {

    private final long timestamp;
    private final byte[] data;

    public ByteArrayFrame(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getData() {
        return data;
    }
}
