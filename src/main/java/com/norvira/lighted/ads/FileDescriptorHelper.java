/*
 * Repositions an open file descriptor by wrapping it in a FileChannel and setting the channel's
 * position, which moves the descriptor's shared offset. Channels are cached per descriptor under
 * weak references, so a later seek on the same descriptor reuses its channel while it is still
 * reachable.
 */
package com.norvira.lighted.ads;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Moves the offset of a file descriptor.
 */
public final class FileDescriptorHelper {

    /**
     * One channel per descriptor, made once: a stream opened on a descriptor stays tied to it.
     */
    private static final Map<FileDescriptor, WeakReference<FileChannel>> CHANNELS =
            new WeakHashMap<>();

    private FileDescriptorHelper() {
    }

    /**
     * Sets the descriptor's offset to position bytes from the start of the file; every stream on
     * the descriptor reads on from there.
     */
    public static void seek(FileDescriptor fileDescriptor, long position) throws IOException {
        FileChannel channel;
        // Lookup and insert run under one lock, so two threads seeking the same descriptor do not
        // each create a channel.
        synchronized (CHANNELS) {
            WeakReference<FileChannel> reference = CHANNELS.get(fileDescriptor);
            channel = reference == null ? null : reference.get();
            if (channel == null) {
                channel = new FileInputStream(fileDescriptor).getChannel();
                CHANNELS.put(fileDescriptor, new WeakReference<>(channel));
            }
        }
        // Positioning runs outside the lock, so seeks on different descriptors do not wait on each
        // other.
        channel.position(position);
    }
}
