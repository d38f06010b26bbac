package com.norvira.lighted.ads;

/**
 * A marker interface with no members.
 */
public interface Marker {}
