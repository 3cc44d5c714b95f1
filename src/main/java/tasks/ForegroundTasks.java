package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import app.heartbeat.Logger2;

/**
 * The per-module work run when the app comes to the foreground: each registered module's task.
 */
public final class ForegroundTasks {
    /**
     * Insertion order is kept, so tasks run in registration order; registering the same task again
     * adds nothing.
     */
    private static final Set<Consumer<Context>> tasks = new LinkedHashSet<>();

    private ForegroundTasks() {
    }

    public static void register(Consumer<Context> task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Runs each module's foreground task; one failing does not stop the others. */
    public static void onAppForeground(Context context) {
        ArrayList<Consumer<Context>> copy;
        synchronized (tasks) {
            // Copied under the lock and run outside it, so a task registered during this run waits
            // for the next one.
            copy = new ArrayList<>(tasks);
        }
        for (Consumer<Context> task : copy) {
            try {
                task.accept(context);
            } catch (Throwable e) {
                Logger2.logWithDefaults(1, e, null, () -> "Core_ModuleManager onAppForeground() : ", 4);
            }
        }
    }
}
