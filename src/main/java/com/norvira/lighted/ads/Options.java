package com.norvira.lighted.ads;

/**
 * The options a request is built with.
 */
public class Options {
}
