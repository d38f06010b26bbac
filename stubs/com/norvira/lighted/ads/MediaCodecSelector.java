// Stand-in for the codec chooser MediaCodec renderers take (not rebuilt here): called members only.
package com.norvira.lighted.ads;

public interface MediaCodecSelector {

    /** The device's default choice of codecs. */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
