// Stand-in for the DRM crypto type renderers take (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface ExoMediaCrypto {
}
