package app.internal;

import android.content.Context;

import app.feedback.TaskManager;
import app.logging.Logger2;
import app.model.SdkInstance;

import java.util.ArrayList;

// Starts an instance's data work once its setup is complete: the work held back before then is queued in arrival order.
public final class DataHandler {
    public final Context context;
    public final SdkInstance sdkInstance;

    public DataHandler(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /**
     * A second call queues only the tasks held back since the first.
     */
    public final void start() {
        TaskManager taskHandler = this.sdkInstance.taskHandler;
        ArrayList pending;
        // Copy and clear happen under one lock, so no task is both queued here and left pending.
        synchronized (taskHandler.pendingTasks) {
            pending = new ArrayList(taskHandler.pendingTasks);
            taskHandler.pendingTasks.clear();
        }
        Logger2.log(this.sdkInstance.logger, 0, null, null, () -> "Core_DataHandler start() : queueing " + pending.size() + " pending task(s)", 7);
        // Submitted outside the lock, in the order they were held.
        for (Object runnable : pending) {
            taskHandler.submitRunnable((Runnable) runnable);
        }
    }
}
