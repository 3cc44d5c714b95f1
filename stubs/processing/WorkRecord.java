// Stand-in for WorkManager's WorkerWrapper as a pending worker record (its work spec).
package processing;

import work.WorkSpec;

public final class WorkRecord {
    public final WorkSpec workSpec;

    public WorkRecord(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
