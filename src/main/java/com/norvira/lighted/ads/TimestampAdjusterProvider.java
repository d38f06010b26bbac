package com.norvira.lighted.ads;

/**
 * Shared by the chunks of an HLS stream to line up their timestamps; the chunk source passes it
 * on unchanged.
 */
public final class TimestampAdjusterProvider {
}
