/*
 * Contract for objects that report a count as an int.
 */
package com.norvira.lighted.ads;

public interface Countable {
    int count();
}
