/*
 * Builds a fixed set of four renderers for the player. The video and audio renderers use
 * MediaCodecSelector.DEFAULT and the supplied DRM session manager. The third slot is the text
 * renderer from the constructor, and the fourth is an ID3 metadata renderer. The same audio sink
 * and text renderer instances go into every array that createRenderers returns.
 */
package com.norvira.lighted.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

@SuppressLint("RestrictedApi")
public final class RendererFactory implements RenderersFactory {
    public final Context context;
    public final AudioSink audioSink;
    public final TextRenderer textRenderer;

    public RendererFactory(
        Context context,
        AudioSink audioSink,
        TextRenderer textRenderer) {
        this.context = context;
        this.audioSink = audioSink;
        this.textRenderer = textRenderer;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput, DrmSessionManager<ExoMediaCrypto> drmSessionManager) {
        // The order is fixed: index 0 is video, 1 audio, 2 text and 3 metadata.
        Renderer[] renderers = new Renderer[4];
        // The video renderer gets 5000 ms of allowed joining time and reports dropped frames to
        // its listener every 50 frames.
        renderers[0] = new MediaCodecVideoRenderer(
                context,
                MediaCodecSelector.DEFAULT,
                5000,
                drmSessionManager,
                false,
                eventHandler,
                videoRendererEventListener,
                50);
        renderers[1] = new MediaCodecAudioRenderer(
                context,
                MediaCodecSelector.DEFAULT,
                drmSessionManager,
                false,
                eventHandler,
                audioRendererEventListener,
                audioSink);
        // The stored text renderer is reused as is, so the textRendererOutput argument is not
        // connected to it here.
        renderers[2] = textRenderer;
        // The metadata renderer runs on eventHandler's looper, so eventHandler must not be null.
        renderers[3] = new MetadataRenderer(metadataRendererOutput, eventHandler.getLooper(), new Id3DecoderFactory());
        return renderers;
    }
}
