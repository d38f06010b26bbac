package com.norvira.lighted.ads;

/**
 * The name AdManager6 hands its ads out under; it is an Ad.
 */
public class AdAd extends Ad {
}
