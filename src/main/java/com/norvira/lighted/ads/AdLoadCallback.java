package com.norvira.lighted.ads;

/**
 * The same five callbacks as AdListener2, under the name the wrappers take them by.
 */
public interface AdLoadCallback extends AdListener2 {
}
