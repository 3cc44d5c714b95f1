package sync;

import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.logging.LogWriter;
import app.model.SdkInstance;

/**
 * Log upload steps for one instance, chosen by kind. Kind 1 runs when the app goes to the
 * background: the entries collected so far are flushed as a batch, which starts their upload.
 */
public final class LogSyncTask implements Runnable {
    public final Context context;
    public final SdkInstance sdkInstance;
    public final int kind;

    public LogSyncTask(Context context, SdkInstance sdkInstance, int kind) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Looked up on every run, so the writer is the one cached for this context and instance at
        // that time.
        final LogWriter logWriter = SdkInstanceCaches.getAnalyticsHandler(this.context, this.sdkInstance);
        // The flush runs on the writer's own thread and under its lock, as the entry task does, so
        // it cannot interleave with an add.
        logWriter.executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (logWriter.lock) {
                    try {
                        // Flushes only when entries are pending, so going to the background with
                        // nothing collected starts no upload.
                        if (!logWriter.pendingLogs.isEmpty()) {
                            logWriter.flush();
                        }
                    } catch (Throwable unused) {
                    }
                }
            }
        });
    }
}
