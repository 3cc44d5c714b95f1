// Stand-in for WorkManager's Processor: its lock, the listeners told when a work finishes, and its task executor, as TaskRunnable kind 10 and TaskRunner kind 5 use it.
package work;

import java.util.ArrayList;
import java.util.List;

public class WorkProcessor {
    public final Object lock = new Object();
    public final List executionListeners = new ArrayList();
    public Object executor;
}
