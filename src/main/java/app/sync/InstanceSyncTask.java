/*
 * Runs one SDK instance's batch-and-sync pass and records the outcome in a BooleanRef that tasks
 * built with the same reference share. Once that shared flag is true, a task skips its own
 * batching and syncing but still notifies the instance's in-app controller and counts down the
 * latch. A caller awaiting the shared CountDownLatch therefore learns when every task built on it
 * has finished.
 */
package app.sync;

import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import inapp.InAppInstanceProvider;

import java.util.concurrent.CountDownLatch;

public final class InstanceSyncTask implements Runnable {
    public final CountDownLatch latch;

    public final Context context;

    public final boolean isAsync;

    public final kotlin.jvm.internal.Ref.BooleanRef syncStatus;

    public final SdkInstance instance;

    public final SessionEventType syncType;

    public InstanceSyncTask(kotlin.jvm.internal.Ref.BooleanRef nodeState, SdkInstance sdkInstance, Context context, boolean isAsync, SessionEventType eventType, CountDownLatch countDownLatch) {
        this.syncStatus = nodeState;
        this.instance = sdkInstance;
        this.context = context;
        this.isAsync = isAsync;
        this.syncType = eventType;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean synced;
        boolean async = this.isAsync;
        app.heartbeat.Logger2.logWithDefaults(0, null, null, new SyncLogMessage(this.instance, 0), 7);
        kotlin.jvm.internal.Ref.BooleanRef nodeState = this.syncStatus;
        // A true value already in the shared flag short-circuits the work, and this task reports
        // success without touching its reports handler.
        if (nodeState.element) {
            synced = true;
        } else {
            InstanceSyncer reportsHandler = SdkInstanceCaches.getReportsHandler(this.instance);
            Context context = this.context;
            SessionEventType eventType = this.syncType;
            boolean succeeded = false;
            // batchData runs before syncData; any throwable from either is logged at level 1 and
            // leaves succeeded false, so a failing instance still reaches the countdown.
            try {
                Logger2.log(reportsHandler.sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(reportsHandler, 0), 7);
                reportsHandler.batchData(context, false);
                succeeded = reportsHandler.syncData(eventType, context, async);
            } catch (Throwable e) {
                app.heartbeat.Logger2.logWithDefaults(1, e, null, new ReportsHandlerMessage(reportsHandler, 7), 4);
            }
            synced = succeeded;
        }
        nodeState.element = synced;
        SdkInstance sdkInstance = this.instance;
        Context context2 = this.context;
        // The in-app controller is notified whether the sync succeeded, failed or was skipped.
        InAppInstanceProvider.getController(sdkInstance).onSyncCompleted(context2);
        // Counting down last means a thread returning from await on this latch sees this task's
        // write to the shared flag.
        this.latch.countDown();
    }
}
