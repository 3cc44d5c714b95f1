// Stand-in for WorkManager's CancelWorkRunnable helpers: cancels one work by id.
package helpers;

import workmanager.WorkImpl;

public final class WorkCanceller {
    private WorkCanceller() {
    }

    public static void cancelWork(WorkImpl workManager, String workSpecId) {
        // Only records the id, unlike WorkManager, which stops the work and marks it cancelled.
        workManager.cancelledIds.add(workSpecId);
    }
}
