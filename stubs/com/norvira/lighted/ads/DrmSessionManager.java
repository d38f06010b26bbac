// Stand-in for the DRM session manager renderers take (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
