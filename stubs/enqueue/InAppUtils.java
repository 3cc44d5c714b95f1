// Stand-in for WorkManager's EnqueueUtils.checkContentUriTriggerWorkerLimits (the stand-in has no limits to exceed), as DispatchTask calls it.
package enqueue;

import androidx.work.impl.WorkDatabase;

import work.WorkConfiguration;
import workmanager.WorkContinuation;

public final class InAppUtils {
    private InAppUtils() {
    }

    /**
     * Does nothing, unlike WorkManager, which throws when too many content-uri-triggered works are
     * enqueued.
     */
    public static void checkLimits(WorkDatabase database, WorkConfiguration configuration, WorkContinuation continuation) {
    }
}
