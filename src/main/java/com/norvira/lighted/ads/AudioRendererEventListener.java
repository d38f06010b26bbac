/*
 * Defines callbacks for audio renderer events (enabling, session id, decoder setup, input format
 * change, sink underrun, disabling) and a nested dispatcher that delivers each event by posting a
 * lambda to a Handler, so the listener runs on that handler's thread rather than the caller's.
 * With a null listener the dispatch methods post nothing, and only dispatchEnabled still touches
 * its argument.
 */
package com.norvira.lighted.ads;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media2.exoplayer.external.Format;

public interface AudioRendererEventListener {
  void onAudioEnabled(DecoderCounters decoderCounters);

  void onAudioSessionId(int audioSessionId);

  void onAudioDecoderInitialized(
          String decoderName, long initializedTimestampMs, long initializationDurationMs);

  void onAudioInputFormatChanged(Format format);

  void onAudioSinkUnderrun(
          int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  void onAudioDisabled(DecoderCounters counters);

  final class EventDispatcher {

    @Nullable public final Handler handler;
    @Nullable public final AudioRendererEventListener listener;

    public EventDispatcher(
            @Nullable Handler handler, @Nullable AudioRendererEventListener listener) {
      // A handler is demanded only when a listener exists; with no listener both fields stay null,
      // which is harmless because every post below sits behind the listener check.
      this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
      this.listener = listener;
    }

    public void dispatchAudioSessionId(int audioSessionId) {
      if (listener != null) {
        // The int is captured by the lambda, so the listener receives the value from dispatch time
        // even though it runs later on the handler's thread.
        handler.post(() -> listener.onAudioSessionId(audioSessionId));
      }
    }

    public void dispatchUnderrun(
            int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      if (listener != null) {
        handler.post(
                () -> listener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
      }

    }

    public void dispatchDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      if (listener != null) {
        handler.post(
                () ->
                        listener.onAudioDecoderInitialized(
                                decoderName, initializedTimestampMs, initializationDurationMs));
      }
    }

    public void dispatchEnabled(final DecoderCounters decoderCounters) {
      // This call comes before the null check, so the counters are refreshed even with no
      // listener; the posted task calls it again on the handler thread just before the listener
      // reads them.
      decoderCounters.ensureUpdated();
      if (listener != null) {
        handler.post(
            () -> {
              decoderCounters.ensureUpdated();
              listener.onAudioEnabled(decoderCounters);
            });
      }
    }

    public void dispatchDisabled(final DecoderCounters decoderCounters) {
      if (listener != null) {
        handler.post(() -> listener.onAudioDisabled(decoderCounters));
      }
    }

    public void dispatchInputFormatChanged(final Format format) {
      if (listener != null) {
        handler.post(() -> listener.onAudioInputFormatChanged(format));
      }
    }
  }
}
