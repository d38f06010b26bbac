/*
 * The contract for a byte source: open it on a DataSpec, read until -1 signals the end, then close
 * it. ByteArrayChunk drives a source in exactly this order and closes it even when reading fails.
 */
package com.norvira.lighted.ads;

import android.net.Uri;

import java.io.IOException;

/**
 * A source of bytes opened on a {@link DataSpec}.
 */
public interface DataSource {

    /**
     * Makes data sources.
     */
    interface Factory {

        DataSource create();
    }

    void addTransferListener(TransferListener transferListener);

    /**
     * Opens the source; returns the bytes that can be read, or -1 if unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Reads up to readLength bytes; returns how many, or -1 at the end.
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
