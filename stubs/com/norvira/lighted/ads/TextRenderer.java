// Stand-in for a subtitle renderer (a renderer is not rebuilt here): keeps what it is given.
package com.norvira.lighted.ads;

import android.os.Looper;

public class TextRenderer implements Renderer {

    public final TextOutput output;
    public final Looper outputLooper;

    public TextRenderer(TextOutput output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }
}
