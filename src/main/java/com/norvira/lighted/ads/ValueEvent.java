package com.norvira.lighted.ads;

/**
 * An event delivered to a ValueListener.
 */
public class ValueEvent {
}
