// Stand-in for the output a metadata renderer sends metadata to (not rebuilt here): only named as a type.
package com.norvira.lighted.ads;

public interface MetadataOutput {
}
