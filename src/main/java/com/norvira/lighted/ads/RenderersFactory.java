/*
 * Builds a player's renderers from one handler, one listener per kind of output and a DRM session
 * manager.
 */
package com.norvira.lighted.ads;

import android.os.Handler;

/**
 * Builds the renderers of a player.
 */
public interface RenderersFactory {

    Renderer[] createRenderers(Handler eventHandler,
                               VideoRendererEventListener videoRendererEventListener,
                               AudioRendererEventListener audioRendererEventListener,
                               TextOutput textRendererOutput,
                               MetadataOutput metadataRendererOutput,
                               DrmSessionManager<ExoMediaCrypto> drmSessionManager);
}
