package com.norvira.lighted.ads;

/**
 * Screen brightness helpers; the work is done by ShortestPathSolver's getScreenBrightness and
 * setScreenBrightness.
 */
public class MTPPortInitializer extends ShortestPathSolver {
}
