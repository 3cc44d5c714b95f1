// Stand-in for WorkManager's WorkContinuationImpl (its work ids, parents and manager), as DispatchTask reads it.
package workmanager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkContinuation {
    public final WorkImpl workManager;
    public final List<String> ids = new ArrayList<>();
    public final List<WorkContinuation> parents = new ArrayList<>();

    public WorkContinuation(WorkImpl workManager) {
        this.workManager = workManager;
    }

    /** Every id of every continuation this one waits on, directly or through its parents. */
    public static Set<String> prerequisitesFor(WorkContinuation continuation) {
        Set<String> prerequisites = new HashSet<>();
        for (WorkContinuation parent : continuation.parents) {
            prerequisites.addAll(parent.ids);
            prerequisites.addAll(prerequisitesFor(parent));
        }
        return prerequisites;
    }
}
