package com.norvira.lighted.ads;

/**
 * The settings screen's name for GoogleTracker.
 */
public class Analytics extends GoogleTracker {
}
