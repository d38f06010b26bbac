/*
 * Supplies a fresh set of extractors, so each input can be probed with unused instances.
 */
package com.norvira.lighted.ads;

/**
 * Makes new extractor instances.
 */
public interface ExtractorsFactory {

    Extractor[] createExtractors();
}
