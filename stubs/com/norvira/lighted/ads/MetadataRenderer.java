// Stand-in for a metadata renderer (a renderer is not rebuilt here): keeps what it is given.
package com.norvira.lighted.ads;

import android.os.Looper;

public class MetadataRenderer implements Renderer {

    public final MetadataOutput output;
    public final Looper outputLooper;
    public final MetadataDecoderFactory decoderFactory;

    public MetadataRenderer(MetadataOutput output, Looper outputLooper,
                            MetadataDecoderFactory decoderFactory) {
        this.output = output;
        this.outputLooper = outputLooper;
        this.decoderFactory = decoderFactory;
    }
}
