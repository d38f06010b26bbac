package com.norvira.lighted.ads;

import java.util.List;

/**
 * Reports added and removed string items through separate callbacks.
 */
public interface ListChangeListener {
    void onItemsAdded(List<String> items);
    void onItemsRemoved(List<String> items);
}
