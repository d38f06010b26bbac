/*
 * Declares a class with no fields or methods of its own.
 */
package com.norvira.lighted.ads;

public class EmptyMarker {
}
