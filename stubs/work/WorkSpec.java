// Stand-in for WorkManager's WorkSpec: a work's id, generation and state.
package work;

public final class WorkSpec {
    public final String id;
    public final int generation;
    public volatile State state = State.ENQUEUED;

    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    /** WorkManager's WorkInfo.State. */
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
    }
}
