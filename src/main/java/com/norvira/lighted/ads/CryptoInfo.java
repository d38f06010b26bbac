/*
 * A plain mutable holder with no behavior. Each DecoderInputBuffer owns one for its whole life.
 */
package com.norvira.lighted.ads;

/**
 * How the data of an encrypted buffer is encrypted.
 */
public final class CryptoInfo {

    public byte[] iv;
    public byte[] key;
    public int mode;
}
