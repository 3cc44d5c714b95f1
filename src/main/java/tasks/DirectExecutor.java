package tasks;

import java.util.concurrent.Executor;

/** An {@code Executor} which always executes the task on the calling thread. */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // Runs synchronously; anything the task throws reaches the caller of execute.
        runnable.run();
    }
}
