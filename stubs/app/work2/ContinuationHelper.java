// Stand-in for WorkManager's EnqueueRunnable (tag and addToDatabase: true when the continuation has work to add), as DispatchTask calls it.
package app.work2;

import work.LogManager;
import workmanager.WorkContinuation;

public final class ContinuationHelper {
    public static final String TAG = LogManager.forTag("EnqueueRunnable");

    private ContinuationHelper() {
    }

    public static boolean addToDatabase(WorkContinuation continuation) {
        return !continuation.ids.isEmpty();
    }
}
