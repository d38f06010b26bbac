/*
 * Serves one byte range of a file descriptor as a data source. open works out the absolute start
 * offset and how many bytes may be read, read seeks the descriptor to the tracked position and
 * then reads, and close releases the stream and reports the end of the transfer. The seek and read
 * happen under a lock passed in from outside, so several sources built over one descriptor do not
 * move each other's file offset between the two steps. A length of -1 means unbounded, and reads
 * then run until the stream ends.
 */
package com.norvira.lighted.ads;

import android.annotation.SuppressLint;
import android.net.Uri;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("RestrictedApi")
public class FileDescriptorDataSource extends AbstractDataSource {
    /**
     * The descriptor is shared. A FileInputStream built on it reads from the descriptor's single
     * file offset, which is why read seeks before every read.
     */
    public final FileDescriptor fileDescriptor;
    /**
     * Must be the same object for every source over this descriptor, or the seek-and-read pairs
     * can interleave.
     */
    public final Object lock;
    public InputStream inputStream;
    public final long length;
    public final long startOffset;
    /**
     * -1 means unknown length. Otherwise it counts down, and at 0 read reports end of input.
     */
    public long bytesRemaining;
    public Uri uri;
    /**
     * Absolute offset of the next byte in the descriptor: startOffset plus the request position
     * plus the bytes read so far.
     */
    public long position;
    /**
     * Set by open and cleared by close, so onTransferEnded is reported once per open.
     */
    public boolean opened;

    /**
     * Each created source captures the same descriptor, range and lock, so sources from one
     * factory serialize their reads on that lock.
     */
    public static DataSource.Factory createFactory(final FileDescriptor fileDescriptor, final long startOffset, final long length, final Object lock) {
        return new DataSource.Factory() {
            @Override
            public DataSource create() {
                return new FileDescriptorDataSource(fileDescriptor, startOffset, length, lock);
            }
        };
    }

    public FileDescriptorDataSource(final FileDescriptor fileDescriptor, final long startOffset, final long length, final Object lock) {
        super(false);
        this.fileDescriptor = fileDescriptor;
        this.startOffset = startOffset;
        this.length = length;
        this.lock = lock;
    }

    @Override
    public void close() throws IOException {
        this.uri = null;
        // The finally block clears the stream and reports the transfer end even when closing the
        // stream throws.
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                this.onTransferEnded();
            }
        }
    }

    /**
     * Reads up to length bytes at the tracked position and advances both position and
     * bytesRemaining by the count actually read.
     */
    @Override
    public int read(final byte[] buffer, final int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        // A bounded range that is fully consumed reports end of input without touching the
        // descriptor.
        if (this.bytesRemaining == 0L) {
            return -1;
        }
        if (this.bytesRemaining != -1L) {
            // Clamps the request to the bytes left. For example, with 100 left and 4096 asked,
            // only 100 are read.
            length = (int)Math.min(this.bytesRemaining, length);
        }
        synchronized (this.lock) {
            // Another source may have moved the shared offset since the last read, so the position
            // is restored first, inside the same lock as the read.
            FileDescriptorHelper.seek(this.fileDescriptor, this.position);
            Assertions.checkNotNull(this.inputStream);
            final int read = this.inputStream.read(buffer, offset, length);
            if (read == -1) {
                // End of stream is normal only for an unbounded range. In a bounded one it means
                // the file ended before the promised bytes, so EOFException is thrown.
                if (this.bytesRemaining == -1L) {
                    return -1;
                }
                throw new EOFException();
            }
            else {
                length = read;
                this.position += length;
            }
        }
        if (this.bytesRemaining != -1L) {
            this.bytesRemaining -= length;
        }
        this.onBytesTransferred(length);
        return length;
    }

    @Override
    public Uri getUri() {
        Assertions.checkNotNull(this.uri);
        return this.uri;
    }

    /**
     * Prepares a read of the requested range and returns the byte count, or -1 when unbounded.
     */
    @Override
    public long open(final DataSpec dataSpec) {
        this.uri = dataSpec.uri;
        this.onTransferInitializing(dataSpec);
        this.inputStream = new FileInputStream(this.fileDescriptor);
        // The request's own length wins. Otherwise the remainder comes from the source length, for
        // example 1000 - 200 = 800 bytes when the request starts at 200.
        if (dataSpec.length != -1L) {
            this.bytesRemaining = dataSpec.length;
        }
        else if (this.length == -1L) {
            this.bytesRemaining = -1L;
        }
        else {
            this.bytesRemaining = this.length - dataSpec.position;
        }
        // The request position is relative to startOffset. With startOffset 4096 and position 200,
        // reading starts at byte 4296.
        this.position = this.startOffset + dataSpec.position;
        this.opened = true;
        this.onTransferStarted(dataSpec);
        return this.bytesRemaining;
    }
}
