// Stand-in for the audio output an audio renderer plays into (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface AudioSink {
}
