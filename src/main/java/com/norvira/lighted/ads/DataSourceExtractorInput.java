/*
 * Wraps a DataSource as an ExtractorInput so callers can read, skip and peek ahead without losing
 * peeked bytes. Bytes fetched by peeking sit in peekBuffer from index 0, where index 0 is the byte
 * at position. Reads and skips first drain that buffer and only then call the source. Every source
 * access goes through readFromDataSource, which handles interrupts and end of input. position
 * moves only by bytes actually consumed, and never by peeks.
 */
package com.norvira.lighted.ads;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class DataSourceExtractorInput implements ExtractorInput {

    /**
     * Minimum spare room left after the peek buffer grows or shrinks (64 KiB); also the starting
     * capacity.
     */
    private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
    /**
     * Once spare room beyond the kept bytes exceeds this (512 KiB), the buffer is reallocated
     * smaller.
     */
    private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;

    public final DataSource dataSource;
    public final long length;

    /**
     * Absolute stream offset of peekBuffer[0], which is the next byte a read or skip will return.
     */
    public long position;
    public byte[] peekBuffer;
    /**
     * Peek cursor measured from index 0; it is reset to 0 whenever buffered bytes are consumed.
     */
    public int peekBufferPosition;
    public int peekBufferLength;

    /**
     * Throwaway destination for skipped bytes taken straight from the source.
     */
    public final byte[] scratchSpace;

    /**
     * @param dataSource The wrapped {@link DataSource}.
     * @param position   The initial position in the stream.
     * @param length     The length of the stream.
     */

    public DataSourceExtractorInput(DataSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        scratchSpace = new byte[4096];
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException, InterruptedException {

        // Read from peek buffer.

        int bytesRead = readFromPeekBuffer(target, offset, length);

        // The source is used only when the peek buffer is empty, so one call never mixes the two
        // and may return fewer than length bytes.
        if (bytesRead == 0) {

            // Read from dataSource.
            bytesRead = readFromDataSource(target, offset, length, 0, true);
        }
        // A -1 end-of-input result leaves position unchanged.
        advancePosition(bytesRead);
        return bytesRead;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {

        // remaining counts bytes already filled and is passed back as bytesAlreadyRead, so each
        // source read appends after them; e.g. length 10, 4 from the peek buffer, then source
        // reads of 3 and 3 give 7 and then 10.
        int remaining = readFromPeekBuffer(target, offset, length);
        while (remaining < length && remaining != -1) {
            remaining = readFromDataSource(target, offset, length, remaining, allowEndOfInput);
        }
        advancePosition(remaining);
        return remaining != -1;
    }

    @Override
    public void readFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        readFully(target, offset, length, false);
    }

    public boolean skipFully(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        int remaining = skipFromPeekBuffer(length);
        while (remaining < length && remaining != -1) {
            // Chunks are capped at scratch size, and offset -remaining cancels the
            // bytesAlreadyRead shift so every chunk lands at scratchSpace[0]; e.g. for 10000
            // bytes: first 0..4096, then minLength 8192 with offset -4096 writes 4096 bytes at
            // index 0 again.
            int minLength = Math.min(length, remaining + scratchSpace.length);
            remaining = readFromDataSource(scratchSpace, -remaining, minLength, remaining,
                    allowEndOfInput);
        }
        advancePosition(remaining);
        return remaining != -1;
    }

    @Override
    public void skipFully(int length) throws IOException, InterruptedException {
        skipFully(length, false);
    }

    @Override
    public int skip(int length) throws IOException, InterruptedException {
        int bytesSkipped = skipFromPeekBuffer(length);
        // As in read, the source is touched only when nothing was buffered, and at most one
        // scratch-sized chunk is skipped.
        if (bytesSkipped == 0) {
            bytesSkipped = readFromDataSource(scratchSpace, 0, Math.min(length, scratchSpace.length),
                    0, true);
        }
        advancePosition(bytesSkipped);
        return bytesSkipped;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // After advancing, the peeked bytes end at the cursor, so they start length bytes before
        // it.
        System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        peekFully(target, offset, length, false);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        advancePeekPosition(length, false);
    }

    @Override
    public void resetPeekPosition() {
        // Buffered bytes are kept; later peeks re-read them from the buffer instead of the source.
        peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    // Internal methods.

    public final int skipFromPeekBuffer(int length) {
        // Drops up to length buffered bytes; any shortfall is left for the caller to take from the
        // source.
        int bytesSkipped = Math.min(peekBufferLength, length);
        updatePeekBuffer(bytesSkipped);
        return bytesSkipped;
    }

    public final int readFromPeekBuffer(byte[] target, int offset, int length) {
        if (peekBufferLength == 0) {
            return 0;
        }
        int peekBytes = Math.min(peekBufferLength, length);
        System.arraycopy(peekBuffer, 0, target, offset, peekBytes);
        updatePeekBuffer(peekBytes);
        return peekBytes;
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        // Growing first guarantees peekBuffer can hold peekBufferPosition + length bytes before
        // any source read.
        ensureSpaceForPeek(length);
        // Bytes already buffered past the cursor; only the shortfall is fetched.
        int remainingBytes = peekBufferLength - peekBufferPosition;
        while (remainingBytes < length) {
            // Each read writes at peekBufferPosition + remainingBytes, after what is buffered; it
            // returns -1 only when nothing beyond the cursor was buffered and end of input is
            // allowed, otherwise a short stream throws EOFException.
            remainingBytes = readFromDataSource(peekBuffer, peekBufferPosition, length, remainingBytes,
                    allowEndOfInput);
            if (remainingBytes == -1) {
                return false;
            }
            peekBufferLength = peekBufferPosition + remainingBytes;
        }
        peekBufferPosition += length;
        return true;
    }

    public final void updatePeekBuffer(int bytesConsumed) {
        // Shifts the unconsumed bytes down to index 0 so peekBuffer[0] again matches position.
        peekBufferLength -= bytesConsumed;
        peekBufferPosition = 0;
        byte[] newPeekBuffer = peekBuffer;
        // Shrinks when free space exceeds 512 KiB; e.g. a 1 MiB buffer keeping 100 bytes is
        // replaced by one of 100 + 65536 bytes.
        if (peekBufferLength < peekBuffer.length - PEEK_MAX_FREE_SPACE) {
            newPeekBuffer = new byte[peekBufferLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        }
        System.arraycopy(peekBuffer, bytesConsumed, newPeekBuffer, 0, peekBufferLength);
        peekBuffer = newPeekBuffer;
    }

    public final void ensureSpaceForPeek(int length) {
        int requiredLength = peekBufferPosition + length;
        if (requiredLength > peekBuffer.length) {
            // Doubles the capacity, passing Util.constrainValue the bounds required + 64 KiB and,
            // as max, required + 512 KiB.
            int newPeekCapacity = peekBuffer.length * 2;
            int newLength =
                    Util.constrainValue(newPeekCapacity, requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
                            /* max= */ requiredLength + PEEK_MAX_FREE_SPACE);
            peekBuffer = Arrays.copyOf(peekBuffer, newLength);
        }
    }

    public final int readFromDataSource(byte[] target, int offset, int length, int bytesAlreadyRead,
                                   boolean allowEndOfInput) throws InterruptedException, IOException {
        // Thread.interrupted also clears the flag, so the interrupt is reported exactly once,
        // through the exception.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (bytesRead == -1) {
            // -1 only if this call has read nothing yet and end is allowed; hitting end partway
            // through a request throws EOFException.
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        // Returns the running total, not just this call's count, so callers can loop on it.
        return bytesAlreadyRead + bytesRead;
    }

    public final void advancePosition(int bytesRead) {
        // -1 marks end of input, which consumes nothing.
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }
}
