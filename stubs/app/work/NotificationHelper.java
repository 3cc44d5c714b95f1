// Stand-in for WorkManager's JobScheduler lookup (API 34+: the app's own scheduler), as DispatchTask calls it.
package app.work;

import android.app.job.JobScheduler;
import android.content.Context;

public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static JobScheduler getJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
