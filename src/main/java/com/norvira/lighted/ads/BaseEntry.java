/*
 * Abstract class with no members, so it adds nothing that subclasses inherit.
 */
package com.norvira.lighted.ads;

public abstract class BaseEntry {
}
