/*
 * StreamReader makes a fresh ReaderOutput each time it reads headers and drops it after the first
 * audio packet. A null seeker makes it build a DefaultOggSeeker instead.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

/**
 * What a {@link StreamReader} learns from a stream's header packets: the track format and, when
 * the headers carry one, a seeker.
 */
public final class ReaderOutput {

    public Format format;
    public OggSeeker seeker;
}
