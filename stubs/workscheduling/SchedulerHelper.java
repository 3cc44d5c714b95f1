// Stand-in for WorkManager's Schedulers.
package workscheduling;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import workconfig.WorkConfig;

public final class SchedulerHelper {
    private SchedulerHelper() {
    }

    public static void schedule(WorkConfig config, WorkDatabase database, List schedulers) {
    }
}
