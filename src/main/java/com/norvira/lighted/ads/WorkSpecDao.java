/*
 * Declares the storage operations for work specs: counting them, lookups by id, name or tag, bulk
 * state updates, and per-spec fields such as run attempts, period count, enqueue and period start
 * times, tags and output data.
 */
package com.norvira.lighted.ads;

import java.util.List;

public interface WorkSpecDao {

    int countAllWorkSpecs();

    List<String> getAllWorkSpecIds();

    void insertWorkSpec(WorkSpec workSpec);

    void deleteWorkSpec(String id);

    WorkInfoState getStateById(String id);

    WorkSpec getWorkSpecById(String id);

    List<String> getWorkSpecIdsByName(String name);

    List<WorkSpec.IdAndState> getWorkStatusesByTag(String tag);

    int updateStateByIds(WorkInfoState state, String... ids);

    List<WorkSpec> getWorkSpecs();

    List<WorkSpec> getWorkSpecsByLimit(int maxLimit);

    List<WorkSpec> getRunningWorkSpecs();

    List<WorkData> getDataForWorkSpec(String workSpecId);

    List<String> getTagsForWorkSpec(String workSpecId);

    int getRunAttemptCount(String workSpecId);

    int incrementPeriodCount(String workSpecId);

    int setLastEnqueueTime(String workSpecId, long enqueueTime);

    void setPeriodStartTime(String workSpecId, long startTime);

    void setWorkData(String workSpecId, WorkData output);
}
