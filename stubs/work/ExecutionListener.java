// Stand-in for WorkManager's ExecutionListener: told when a work finishes and whether it needs a reschedule.
package work;

import helpers.WorkId;

public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
