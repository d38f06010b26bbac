// Stand-in for a MediaCodec video renderer (a renderer is not rebuilt here): keeps what it is given.
package com.norvira.lighted.ads;

import android.content.Context;
import android.os.Handler;

public class MediaCodecVideoRenderer implements Renderer {

    public final Handler eventHandler;
    public final VideoRendererEventListener eventListener;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            long allowedJoiningTimeMs, DrmSessionManager<ExoMediaCrypto> drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler eventHandler,
            VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
