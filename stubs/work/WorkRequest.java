// Stand-in for WorkManager's OneTimeWorkRequest (worker class, spec and tags), as the trigger evaluator enqueues it.
package work;

import java.util.LinkedHashSet;
import java.util.Set;

import specs.WorkSpec;

public final class WorkRequest {
    public final Class<?> workerClass;
    public final WorkSpec workSpec;
    public final Set<String> tags;

    public WorkRequest(Class<?> workerClass, WorkSpec workSpec, Set<String> tags) {
        this.workerClass = workerClass;
        this.workSpec = workSpec;
        this.tags = new LinkedHashSet<String>(tags);
    }
}
