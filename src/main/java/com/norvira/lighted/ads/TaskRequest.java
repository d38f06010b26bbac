/*
 * Bundles a work spec with an optional unique name and its tags, which the scheduler stores when
 * the request is enqueued. The tags are copied into an insertion-ordered set, so duplicates
 * collapse and the given order is kept.
 */
package com.norvira.lighted.ads;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A request to run work: its work spec, an optional unique name and its tags.
 */
public class TaskRequest {

    public final WorkSpec workSpec;
    public final String name;
    public final Set<String> tags;

    public TaskRequest(WorkSpec workSpec, String name, String... tags) {
        this.workSpec = workSpec;
        this.name = name;
        this.tags = new LinkedHashSet<>(Arrays.asList(tags));
    }
}
