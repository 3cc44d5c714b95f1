// Stand-in for WorkManager's CancelWorkRunnable helpers: cancels one work by id.
package helpers;

import work.WorkManagerHandle;

public final class WorkCanceller {
    private WorkCanceller() {
    }

    public static void cancelWork(WorkManagerHandle workManager, String workSpecId) {
        workManager.cancelledIds.add(workSpecId);
    }
}
