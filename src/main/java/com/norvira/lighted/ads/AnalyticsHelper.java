package com.norvira.lighted.ads;

/**
 * EventLogger under the name some ad classes log through.
 */
public class AnalyticsHelper extends EventLogger {
}
