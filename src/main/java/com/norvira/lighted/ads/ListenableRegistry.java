/*
 * Interface for adding and removing listeners of its nested, memberless Listener type.
 */
package com.norvira.lighted.ads;

public interface ListenableRegistry {
    interface Listener {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
