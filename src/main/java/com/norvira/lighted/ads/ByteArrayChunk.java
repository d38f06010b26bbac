/*
 * Loads a whole chunk into one growing byte array. load opens the source, reads in 16 KiB steps
 * until the source reports the end, passes the filled prefix to the subclass's consume, and closes
 * the source in every case. The constructor's array is reused, but it may be replaced by a larger
 * copy, so getData returns whichever array was used last.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.Format;

import java.io.IOException;
import java.util.Arrays;

/**
 * A chunk loaded whole into a byte array, then handed to {@link #consume}.
 */
public abstract class ByteArrayChunk extends Chunk {

    private static final int READ_GRANULARITY = 16 * 1024;

    private byte[] data;

    /**
     * @param data An array to load into, grown as needed; null for a new one.
     */
    public ByteArrayChunk(DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat,
                          int trackSelectionReason, Object trackSelectionData, byte[] data) {
        super(dataSource, dataSpec, type, trackFormat, trackSelectionReason, trackSelectionData,
                C.TIME_UNSET, C.TIME_UNSET);
        // A null array starts empty, so the first step of the loop allocates 16 KiB.
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Reads the chunk's data to the end, then consumes it.
     */
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            while (bytesRead != -1) {
                // Before each read, the array grows so that READ_GRANULARITY bytes are free after
                // limit, and copyOf keeps the bytes already read. For example, 20000 bytes read
                // into a 32768-byte array gives 20000 + 16384 > 32768, so the array grows to
                // 36384.
                if (data.length < limit + READ_GRANULARITY) {
                    data = Arrays.copyOf(data, limit + READ_GRANULARITY);
                }
                bytesRead = dataSource.read(data, limit, READ_GRANULARITY);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // consume is only reached after the source returns -1. Bytes past limit are free
            // space, not data.
            consume(data, limit);
        } finally {
            // Runs even when open, read or consume throws.
            dataSource.close();
        }
    }

    /**
     * Takes the loaded data, data[0, limit).
     */
    protected abstract void consume(byte[] data, int limit) throws IOException;
}
