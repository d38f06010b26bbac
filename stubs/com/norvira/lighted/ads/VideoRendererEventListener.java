// Stand-in for the listener a video renderer reports to (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface VideoRendererEventListener {
}
