// Stand-in for WorkManager (unique work replaced by name, cancel by tag); it runs each request's worker on a background thread once the initial delay has passed, as the trigger evaluator schedules its delayed job.
package scheduling;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import work.WorkData;
import work.WorkRequest;

public final class WorkManagerHelper {
    private static WorkManagerHelper instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "work-manager-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** Unique work name to the pending request and its scheduled run. */
    private final Map<String, Object[]> pending = new LinkedHashMap<String, Object[]>();

    private WorkManagerHelper(Context context) {
        this.context = context;
    }

    public static synchronized WorkManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerHelper(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    /** enqueueUniqueWork with the REPLACE policy: a pending request of the same name is cancelled. */
    public synchronized void enqueueWork(String uniqueName, WorkRequest request) {
        cancelUniqueWork(uniqueName);
        ScheduledFuture<?> future = executor.schedule(() -> run(uniqueName, request), request.workSpec.initialDelay, TimeUnit.MILLISECONDS);
        pending.put(uniqueName, new Object[]{request, future});
    }

    public synchronized void cancelUniqueWork(String uniqueName) {
        Object[] entry = pending.remove(uniqueName);
        if (entry != null) {
            ((ScheduledFuture<?>) entry[1]).cancel(false);
        }
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        Iterator<Map.Entry<String, Object[]>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            Object[] entry = it.next().getValue();
            if (((WorkRequest) entry[0]).tags.contains(tag)) {
                ((ScheduledFuture<?>) entry[1]).cancel(false);
                it.remove();
            }
        }
    }

    /** Whether a request with this tag waits to run. */
    public synchronized boolean hasPendingWork(String tag) {
        for (Object[] entry : pending.values()) {
            if (((WorkRequest) entry[0]).tags.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    private void run(String uniqueName, WorkRequest request) {
        synchronized (this) {
            Object[] entry = pending.get(uniqueName);
            if (entry == null || entry[0] != request) {
                return;
            }
            pending.remove(uniqueName);
        }
        try {
            Object worker = request.workerClass.getConstructor(Context.class, WorkData.class).newInstance(context, request.workSpec.inputData);
            // The returned Result is ignored, so a retry is never rescheduled, unlike WorkManager.
            request.workerClass.getMethod("doWork").invoke(worker);
        } catch (Throwable ignored) {
            // A worker failure ends that run, as WorkManager records a failed result.
        }
    }
}
