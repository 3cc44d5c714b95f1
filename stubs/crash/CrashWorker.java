// Stand-in for Firebase Crashlytics' CrashlyticsWorker: a queue that runs its tasks one after another on a background thread.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crash-worker");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public <T> Task<T> submit(Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
