// Stand-in for androidx.media2's ExoPlayer TrackGroupArray (library not served here): only named as a type.
package androidx.media2.exoplayer.external.source;

public final class TrackGroupArray {
}
