// Stand-in for a player's renderer type (a renderer is not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface Renderer {
}
