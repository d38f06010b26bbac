/*
 * An immutable pair of a track id and its type, both set once in the constructor.
 */
package com.norvira.lighted.ads;

/**
 * A track of a container, by id and type.
 */
public final class Track {

    public final int id;
    public final int type;

    public Track(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
