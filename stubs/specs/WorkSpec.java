// Stand-in for WorkManager's WorkSpec (R8 kept its input data as inputData), as the trigger evaluator fills it.
package specs;

import work.WorkData;

public final class WorkSpec {
    public final String workerClassName;
    public WorkData inputData = new WorkData(new java.util.HashMap());
    public long initialDelay;

    public WorkSpec(String workerClassName) {
        this.workerClassName = workerClassName;
    }
}
