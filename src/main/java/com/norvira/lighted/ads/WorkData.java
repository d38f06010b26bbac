package com.norvira.lighted.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable key/value data handed to and returned by work. Two instances are equal when they hold
 * equal values under the same keys.
 */
public final class WorkData {

    public static final WorkData EMPTY = new WorkData(Collections.<String, Object>emptyMap());

    public final Map<String, Object> values;

    public WorkData(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<String, Object>(values));
    }

    public WorkData(WorkData other) {
        this(other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o != null && WorkData.class == o.getClass() && values.equals(((WorkData) o).values);
    }

    @Override
    public int hashCode() {
        return 31 * values.hashCode();
    }
}
