/*
 * Immutable holder of a playback speed.
 */
package com.norvira.lighted.ads;

/**
 * How fast playback runs.
 */
public final class PlaybackParameters {

    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
