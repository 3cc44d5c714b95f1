// Stand-in for WorkManager's GreedyScheduler as far as its work launcher.
package scheduler;

public final class WorkScheduler {
    public final Object launcher;

    public WorkScheduler(Object launcher) {
        this.launcher = launcher;
    }
}
