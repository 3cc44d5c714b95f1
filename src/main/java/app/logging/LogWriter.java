/*
 * Per-instance buffer for structured log entries, filled by LogEntryTask on the single-thread
 * executor. flush moves a snapshot of the pending entries onto the queue as one batch and resets
 * the counter. Unless isFlushing is set, it then schedules a TaskRunner on the instance's task
 * handler.
 */
package app.logging;

import app.internal.TaskRunner;

import app.model.SdkInstance;

import util.Flag;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class LogWriter {
    public final Context context;
    public final ExecutorService executor;
    public final Flag isFlushing;
    public final LinkedBlockingQueue queue;
    public final SdkInstance sdkInstance;
    public final Object lock = new Object();
    /**
     * As a synchronized list, each add, copy and clear call is atomic on its own.
     */
    public final List pendingLogs = Collections.synchronizedList(new ArrayList());
    /**
     * Counts the entries added since the last flush. LogEntryTask flushes when the count reaches
     * 30.
     */
    public int logCount = 0;

    public LogWriter(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        ExecutorService executors = Executors.newSingleThreadExecutor();
        this.executor = executors;
        this.queue = new LinkedBlockingQueue();
        this.isFlushing = new Flag(Boolean.FALSE);
    }

    public final void flush() {
        try {
            // The copy is queued and the shared list cleared, so later entries start a new batch.
            // A direct call with nothing pending still queues an empty batch.
            List bulk = new ArrayList(this.pendingLogs);
            this.logCount = 0;
            this.pendingLogs.clear();
            this.queue.put(bulk);
            // While isFlushing is true, the batch stays on the queue and no new runner is
            // scheduled.
            if (((Boolean) this.isFlushing.value).booleanValue()) {
                return;
            }
            try {
                TaskRunner task = new TaskRunner(this, 17);
                SdkInstance sdkInstance = this.sdkInstance;
                sdkInstance.taskHandler.executeRunnable(task);
            } catch (Throwable unused) {
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The background step (app.sync.ModuleCacheManager kind 1): hands the log lines collected so
     * far to the upload queue; nothing happens when none are pending.
     */
    public final void process() {
        if (this.pendingLogs.isEmpty()) {
            return;
        }
        flush();
    }

    // Rethrows checked exceptions, such as an interrupted put, without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
