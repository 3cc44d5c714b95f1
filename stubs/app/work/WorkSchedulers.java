// Stand-in for WorkManager's Schedulers.schedule as the cancel paths call it after their transaction; the workmanager.Schedulers stand-in does the counting.
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import work.WorkConfiguration;
import workmanager.Schedulers;

public final class WorkSchedulers {
    private WorkSchedulers() {
    }

    public static void reschedule(WorkConfiguration configuration, WorkDatabase database, List schedulers) {
        Schedulers.schedule(configuration, database, schedulers);
    }
}
