// Stand-in for WorkManager's SystemJobScheduler helpers (tag, this app's pending jobs, cancel by id), as DispatchTask calls them.
package app.work;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import work.LogManager;

public final class JobSchedulerHelper {
    public static final String TAG = LogManager.forTag("SystemJobScheduler");

    private JobSchedulerHelper() {
    }

    public static ArrayList getPendingJobs(Context context, JobScheduler jobScheduler) {
        List<JobInfo> jobs = jobScheduler == null ? null : jobScheduler.getAllPendingJobs();
        return jobs == null ? null : new ArrayList<>(jobs);
    }

    public static void cancelJob(JobScheduler jobScheduler, int id) {
        jobScheduler.cancel(id);
    }
}
