// Stand-in for WorkManager's SystemJobService (the JobService that runs work), as app.work.SystemJobInfoConverter names it.
package androidx.work.impl.background.systemjob;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SystemJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Starts no work; false tells the system the job is already done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
