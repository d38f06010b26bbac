/*
 * An immutable description of one read, passed to DataSource.open. It only stores its arguments
 * and checks none of them.
 */
package com.norvira.lighted.ads;

import android.net.Uri;

/**
 * Which bytes to read: from position in the resource at uri, length bytes (-1: to the end).
 */
public final class DataSpec {

    public final Uri uri;
    public final long position;
    public final long length;
    /** A key to cache the data under, or null. */
    public final String key;
    /**
     * Stored as given. Any meaning is left to the data sources that read it.
     */
    public final int flags;

    public DataSpec(Uri uri, long position, long length, String key, int flags) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
