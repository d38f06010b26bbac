package com.norvira.lighted.ads;

/**
 * Describes the resource a request is built for.
 */
public class ResourceSpec {
}
