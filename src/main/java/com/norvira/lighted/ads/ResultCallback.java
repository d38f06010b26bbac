/*
 * Generic callback that hands one result of type T to onResult.
 */
package com.norvira.lighted.ads;

public interface ResultCallback<T> {
    void onResult(T t);
}
