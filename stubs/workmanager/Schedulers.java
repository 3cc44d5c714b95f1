// Stand-in for WorkManager's Schedulers.schedule (hands enqueued work to the schedulers; the stand-in counts the calls), as DispatchTask and BackgroundTask kind 2 call it.
package workmanager;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import work.WorkConfiguration;

public final class Schedulers {
    public static int scheduleCount;

    private Schedulers() {
    }

    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List schedulers) {
        scheduleCount++;
    }
}
