// Stand-in for Glide's GlideExecutor: an executor the engine runs its loads on.
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class TaskExecutor implements Executor {
    public final ExecutorService delegate;

    public TaskExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
