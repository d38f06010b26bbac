/*
 * Map whose only storage is the entries list; AbstractMap builds get, containsKey and remove on
 * the entrySet view, so every lookup scans the list.
 */
package com.norvira.lighted.ads;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A small Map kept in a list of entries in insertion order; lookups scan the list. Removing
 * through its views' iterators removes the entry.
 */
public class ArrayBackedMap<K, V> extends AbstractMap<K, V> {

    public final List<Entry<K, V>> entries = new ArrayList<>();

    @Override
    public V put(K key, V value) {
        for (Entry<K, V> entry : entries) {
            // Keys match when both are null or when they are equal, so a null key works; an
            // existing key keeps its position and the old value is returned.
            if (ObjectUtils.bothNullOrEqual(entry.getKey(), key)) {
                return entry.setValue(value);
            }
        }
        // A new key goes to the end, which keeps insertion order, and put returns null as it does
        // for an absent key.
        entries.add(new SimpleEntry<>(key, value));
        return null;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                // Hands out the list's own iterator, so its remove deletes the entry;
                // AbstractMap.remove and clear depend on that.
                return entries.iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
