// Stand-in for androidx.media2's ExoPlayer constants (library not served here): called members only.
package androidx.media2.exoplayer.external;

public final class C {

    /** A time that is not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An index that is not set. */
    public static final int INDEX_UNSET = -1;
    /** Data of media samples. */
    public static final int DATA_TYPE_MEDIA = 1;
    /** Data of DRM keys. */
    public static final int DATA_TYPE_DRM = 3;
    /** A track selection made for no known reason. */
    public static final int SELECTION_REASON_UNKNOWN = 0;

    private C() {
    }
}
