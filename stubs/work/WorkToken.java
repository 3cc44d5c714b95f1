// Stand-in for WorkManager's StartStopToken: the handle of one started work.
package work;

import helpers.WorkId;

public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
