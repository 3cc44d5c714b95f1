// Stand-in for WorkManager's Scheduler.
package workscheduling;

public interface WorkScheduler {
    void cancel(String workSpecId);
}
