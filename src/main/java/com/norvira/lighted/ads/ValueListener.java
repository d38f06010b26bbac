/*
 * Callback that receives each ValueEvent through onEvent.
 */
package com.norvira.lighted.ads;

public interface ValueListener {
    void onEvent(ValueEvent l);
}
