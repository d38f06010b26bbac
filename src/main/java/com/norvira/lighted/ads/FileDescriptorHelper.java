package com.norvira.lighted.ads;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Moves the offset of a file descriptor.
 */
public final class FileDescriptorHelper {

    private FileDescriptorHelper() {
    }

    /**
     * Sets the descriptor's offset to position bytes from the start of the file.
     */
    public static void seek(FileDescriptor fileDescriptor, long position) throws IOException {
        try {
            Os.lseek(fileDescriptor, position, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }
}
