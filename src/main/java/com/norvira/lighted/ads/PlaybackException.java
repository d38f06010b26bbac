/*
 * Wraps a playback failure as a checked exception tagged with an int type. Each static factory
 * pairs the type with the kind of cause it accepts, and getSourceException unwraps only the source
 * case.
 */
package com.norvira.lighted.ads;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class PlaybackException extends Exception {
  public static final int TYPE_SOURCE = 0;
  public static final int TYPE_RENDERER = 1;
  public static final int TYPE_UNEXPECTED = 2;
  public static final int TYPE_OUT_OF_MEMORY = 4;

  public final int type;

  /**
   * The same object is also passed to super, so getCause() returns it too.
   */
  @Nullable public final Throwable cause;

  public PlaybackException(int type, @Nullable Throwable cause, int rendererIndex) {
    super(cause);
    this.type = type;
    this.cause = cause;
    SystemClock.elapsedRealtime();
  }

  public static PlaybackException createForRenderer(Exception cause, int rendererIndex) {
    return new PlaybackException(TYPE_RENDERER, cause, rendererIndex);
  }

  public static PlaybackException createForSource(IOException cause) {
    // The factories other than createForRenderer pass -1 as the renderer index.
    return new PlaybackException(TYPE_SOURCE, cause, -1);
  }

  public static PlaybackException createForUnexpected(RuntimeException cause) {
    return new PlaybackException(TYPE_UNEXPECTED, cause, -1);
  }

  public static PlaybackException createForOutOfMemory(OutOfMemoryError cause) {
    return new PlaybackException(TYPE_OUT_OF_MEMORY, cause, -1);
  }

  public IOException getSourceException() {
    // Both checks run through Assertions before the cast, which relies on the cause being the
    // IOException that createForSource supplies.
    Assertions.checkArgument(type == TYPE_SOURCE);
    Assertions.checkNotNull(cause);
    return (IOException) cause;
  }
}
