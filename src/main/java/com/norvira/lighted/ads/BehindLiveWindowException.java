/*
 * An IOException with no message or cause, so callers can tell it apart only by its type.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

/**
 * Thrown when the position to load has left a live stream's window.
 */
public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
        super();
    }
}
