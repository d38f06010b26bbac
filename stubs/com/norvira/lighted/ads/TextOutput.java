// Stand-in for the output a text renderer sends cues to (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface TextOutput {
}
