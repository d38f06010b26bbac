/*
 * Describes the windows a timeline holds: getWindowCount gives how many there are, and getWindow
 * fills a caller-supplied Window so one object can be reused across indices.
 */
package com.norvira.lighted.ads;

/**
 * The windows a player can play.
 */
public abstract class Timeline {

    /**
     * A window of a timeline.
     */
    public static final class Window {

        /** The manifest the window came from, or null. */
        public Object manifest;
    }

    public abstract int getWindowCount();

    /**
     * Fills window with the window at windowIndex and returns it.
     */
    public abstract Window getWindow(int windowIndex, Window window);
}
