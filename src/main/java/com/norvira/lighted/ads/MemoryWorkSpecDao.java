/*
 * Implements WorkSpecDao with four maps keyed by spec id: the specs themselves, plus unique names,
 * tags and period counts held beside them. Every method is synchronized on the instance, so each
 * call sees and leaves the four maps in step. Names and tags can be inserted before or after their
 * spec, but lookups by name or tag walk the specs, so they only return ids that have a spec.
 * Deleting a spec clears its entry in all four maps.
 */
package com.norvira.lighted.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the work specs, with their unique names, tags and period counts, in memory, in insertion
 * order. Update methods return the number of specs they changed.
 */
public class MemoryWorkSpecDao implements WorkSpecDao {

    /**
     * LinkedHashMap keeps the order in which ids were first inserted; putting an existing id again
     * replaces the spec but keeps its place. Every list built below follows this order.
     */
    public final Map<String, WorkSpec> workSpecs = new LinkedHashMap<>();
    public final Map<String, String> names = new HashMap<>();
    public final Map<String, Set<String>> tags = new HashMap<>();
    public final Map<String, Integer> periodCounts = new HashMap<>();

    public synchronized void insertWorkName(String workSpecId, String name) {
        names.put(workSpecId, name);
    }

    public synchronized void insertWorkTags(String workSpecId, Set<String> workTags) {
        // The set is copied, so later changes to the caller's set don't reach the stored tags. A
        // second call for the same id replaces the earlier tags instead of merging them.
        tags.put(workSpecId, new LinkedHashSet<>(workTags));
    }

    @Override
    public synchronized int countAllWorkSpecs() {
        return workSpecs.size();
    }

    @Override
    public synchronized List<String> getAllWorkSpecIds() {
        // Returns a copy, so callers can iterate it without holding this object's lock.
        return new ArrayList<>(workSpecs.keySet());
    }

    @Override
    public synchronized void insertWorkSpec(WorkSpec workSpec) {
        // A spec whose id is already stored replaces the old one, while that id's name, tags and
        // period count are kept.
        workSpecs.put(workSpec.id, workSpec);
    }

    @Override
    public synchronized void deleteWorkSpec(String id) {
        workSpecs.remove(id);
        names.remove(id);
        tags.remove(id);
        periodCounts.remove(id);
    }

    @Override
    public synchronized WorkInfoState getStateById(String id) {
        WorkSpec workSpec = workSpecs.get(id);
        // null means either no spec with this id or a stored spec whose state is null.
        return workSpec == null ? null : workSpec.state;
    }

    @Override
    public synchronized WorkSpec getWorkSpecById(String id) {
        return workSpecs.get(id);
    }

    @Override
    public synchronized List<String> getWorkSpecIdsByName(String name) {
        List<String> ids = new ArrayList<>();
        for (String id : workSpecs.keySet()) {
            // Called on name, so a null name throws; ids with no stored name never match.
            if (name.equals(names.get(id))) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    public synchronized List<WorkSpec.IdAndState> getWorkStatusesByTag(String tag) {
        List<WorkSpec.IdAndState> statuses = new ArrayList<>();
        for (WorkSpec workSpec : workSpecs.values()) {
            Set<String> workTags = tags.get(workSpec.id);
            // Specs with no tags are skipped. Each match gets a new IdAndState that copies the
            // state, so later state changes don't alter the returned entries.
            if (workTags != null && workTags.contains(tag)) {
                WorkSpec.IdAndState status = new WorkSpec.IdAndState();
                status.id = workSpec.id;
                status.state = workSpec.state;
                statuses.add(status);
            }
        }
        return statuses;
    }

    @Override
    public synchronized int updateStateByIds(WorkInfoState state, String... ids) {
        int updated = 0;
        // Unknown ids are skipped and not counted, while a repeated id is counted each time: ids
        // "a", "a" for one stored spec returns 2.
        for (String id : ids) {
            WorkSpec workSpec = workSpecs.get(id);
            if (workSpec != null) {
                workSpec.state = state;
                updated++;
            }
        }
        return updated;
    }

    @Override
    public synchronized List<WorkSpec> getWorkSpecs() {
        return new ArrayList<>(workSpecs.values());
    }

    @Override
    public synchronized List<WorkSpec> getWorkSpecsByLimit(int maxLimit) {
        List<WorkSpec> enqueued = new ArrayList<>();
        for (WorkSpec workSpec : workSpecs.values()) {
            // The loop keeps scanning after the limit is reached but adds nothing more, and a
            // limit of 0 or less gives an empty list. With limit 2 and states ENQUEUED, RUNNING,
            // ENQUEUED, ENQUEUED, the first and third specs are returned.
            if (enqueued.size() < maxLimit && workSpec.state == WorkInfoState.ENQUEUED) {
                enqueued.add(workSpec);
            }
        }
        return enqueued;
    }

    @Override
    public synchronized List<WorkSpec> getRunningWorkSpecs() {
        List<WorkSpec> running = new ArrayList<>();
        for (WorkSpec workSpec : workSpecs.values()) {
            if (workSpec.state == WorkInfoState.RUNNING) {
                running.add(workSpec);
            }
        }
        return running;
    }

    @Override
    public synchronized List<WorkData> getDataForWorkSpec(String workSpecId) {
        WorkSpec workSpec = workSpecs.get(workSpecId);
        // At most one entry, the spec's output data, which may itself be null.
        return workSpec == null ? Collections.<WorkData>emptyList()
                : Collections.singletonList(workSpec.outputData);
    }

    @Override
    public synchronized List<String> getTagsForWorkSpec(String workSpecId) {
        Set<String> workTags = tags.get(workSpecId);
        // An id with no tags gets a new, empty, modifiable list.
        return workTags == null ? new ArrayList<String>() : new ArrayList<>(workTags);
    }

    @Override
    public synchronized int getRunAttemptCount(String workSpecId) {
        WorkSpec workSpec = workSpecs.get(workSpecId);
        return workSpec == null ? 0 : workSpec.runAttemptCount;
    }

    /** Returns the spec's new period count, or 0 for an unknown id. */
    @Override
    public synchronized int incrementPeriodCount(String workSpecId) {
        // Counts are kept only for stored specs. A count starts at 1 on the first call, so three
        // calls on a new spec return 1, 2 and 3.
        if (!workSpecs.containsKey(workSpecId)) {
            return 0;
        }
        Integer count = periodCounts.get(workSpecId);
        int next = count == null ? 1 : count + 1;
        periodCounts.put(workSpecId, next);
        return next;
    }

    @Override
    public synchronized int setLastEnqueueTime(String workSpecId, long enqueueTime) {
        WorkSpec workSpec = workSpecs.get(workSpecId);
        if (workSpec == null) {
            return 0;
        }
        workSpec.lastEnqueueTime = enqueueTime;
        // Returns 1 whenever the spec exists, even if the time is unchanged.
        return 1;
    }

    @Override
    public synchronized void setPeriodStartTime(String workSpecId, long startTime) {
        WorkSpec workSpec = workSpecs.get(workSpecId);
        // An unknown id is ignored without any result, unlike setLastEnqueueTime, which reports it
        // as 0.
        if (workSpec != null) {
            workSpec.periodStartTime = startTime;
        }
    }

    @Override
    public synchronized void setWorkData(String workSpecId, WorkData output) {
        WorkSpec workSpec = workSpecs.get(workSpecId);
        if (workSpec != null) {
            workSpec.outputData = output;
        }
    }
}
