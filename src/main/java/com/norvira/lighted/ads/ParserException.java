/*
 * Signals data that cannot be parsed. Because it is an IOException, it travels through the same
 * throws clauses as read errors, and OggExtractor.probe catches it on its own to answer false.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

/**
 * Thrown when media data cannot be parsed.
 */
public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
