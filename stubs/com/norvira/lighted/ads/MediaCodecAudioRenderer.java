// Stand-in for a MediaCodec audio renderer (a renderer is not rebuilt here): keeps what it is given.
package com.norvira.lighted.ads;

import android.content.Context;
import android.os.Handler;

public class MediaCodecAudioRenderer implements Renderer {

    public final Handler eventHandler;
    public final AudioRendererEventListener eventListener;
    public final AudioSink audioSink;

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<ExoMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
    }
}
