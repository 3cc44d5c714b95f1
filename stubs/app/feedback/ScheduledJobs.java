// Stand-in for the push client's job-scheduler wrapper (static b(boolean): a scheduled job has run / is pending), as app.push.ServiceMessageHandler calls it when job 1 finishes.
package app.feedback;

public final class ScheduledJobs {
    /** Whether the periodic job is pending. */
    public static volatile boolean pending;

    private ScheduledJobs() {
    }

    public static void b(boolean pending) {
        ScheduledJobs.pending = pending;
    }
}
