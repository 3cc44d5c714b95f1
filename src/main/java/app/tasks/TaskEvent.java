package app.tasks;

// A job for an instance's task handler: a tag, whether only one job with that tag may wait at a time, and the work to run.
public final class TaskEvent {
    /**
     * Jobs with equal tags count as the same job for the isSynchronous check.
     */
    public final String tag;
    /**
     * When true, the task handler refuses this job while another job with the same tag is still
     * queued or running.
     */
    public final boolean isSynchronous;
    public final Runnable runnable;

    public TaskEvent(String tag, boolean isSynchronous, Runnable runnable) {
        this.tag = tag;
        this.isSynchronous = isSynchronous;
        this.runnable = runnable;
    }
}
