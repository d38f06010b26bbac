package com.norvira.lighted.ads;

/**
 * A decoder's input buffer; {@link DecoderInputBuffer2} holds its fields and behaviour.
 */
public class DecoderInputBuffer extends DecoderInputBuffer2 {

    public DecoderInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
