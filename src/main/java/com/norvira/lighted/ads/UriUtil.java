/*
 * Resolves one URI reference against a base with java.net.URI and returns the result as an Android
 * Uri.
 */
package com.norvira.lighted.ads;

import android.net.Uri;

import java.net.URI;

/**
 * Resolves URI references.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /**
     * Resolves a reference against a base URI (RFC 3986); an absolute reference stays as it is.
     */
    public static Uri resolve(String baseUri, String referenceUri) {
        // URI.create throws IllegalArgumentException for a base that is not a valid URI.
        return Uri.parse(URI.create(baseUri).resolve(referenceUri).toString());
    }
}
