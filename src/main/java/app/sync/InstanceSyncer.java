package app.sync;

import android.content.Context;

import app.batch.BatchHelper;
import app.batch.data.BatchData;
import app.batch.data.BatchPayload;
import app.core.LocalDataRepository;
import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.reports.ReportAddMeta;
import app.request.ReportSyncResult;
import app.tasks.TaskEvent;

import messages.PushUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The report handler of one instance: batches its stored data points and sends the stored batches to the backend (report add), one at a time and in order, keeping a failed batch for a later retry.
 */
public final class InstanceSyncer {
    /** Batches read and sent in one pass; a full pass means more may be waiting. */
    public static final int BATCHES_PER_PASS = 100;

    public final SdkInstance sdkInstance;
    public final BatchHelper batchHelper;
    private final Object syncLock = new Object();

    public InstanceSyncer(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        this.batchHelper = new BatchHelper(sdkInstance);
    }

    /** Turns the stored data points into batches. */
    public void batchData(Context context, boolean shouldCreateBatchWithEmptyDataPoint) {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 10), 7);
            batchHelper.createAndSaveBatches(context, shouldCreateBatchWithEmptyDataPoint);
        } catch (Throwable t) {
            // Errors are logged and swallowed; the caller is not told that batching failed.
            Logger2.log(sdkInstance.logger, 1, t, null, new ReportsHandlerMessage(this, 11), 4);
        }
    }

    /** The background part of a sync: the stored data is batched. */
    public void onBackgroundSync(Context context, boolean shouldCreateBatchWithEmptyDataPoint) {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 0), 7);
            // Only batches the stored data; sending is left to syncData.
            batchData(context, shouldCreateBatchWithEmptyDataPoint);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, new ReportsHandlerMessage(this, 7), 4);
        }
    }

    /** Queues the sending of the stored batches on the instance's task queue. */
    public void syncInteractionData(Context context, SessionEventType triggerPoint) {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 2), 7);
            // Queued as a job rather than run on the caller's thread; failures to queue are logged
            // only.
            sdkInstance.taskHandler.submit(new TaskEvent("SEND_INTERACTION_DATA", true, new ReportsSyncRunnable(this, context, triggerPoint, 0)));
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, new ReportsHandlerMessage(this, 3), 4);
        }
    }

    /**
     * Sends every stored batch, oldest first. Stops at the first batch the backend does not
     * accept; that batch keeps its place with one more retry (or is deleted once it has used up
     * its retries). True when every batch was sent.
     */
    public boolean syncData(SessionEventType triggerPoint, Context context, boolean shouldAuthenticate) {
        // One sync per syncer at a time: a second caller waits, then sends only what is still
        // stored, so overlapping calls do not send the same batch twice.
        synchronized (syncLock) {
            try {
                Logger2.log(sdkInstance.logger, 0, null, null, new MiscMessage(0, this, triggerPoint, shouldAuthenticate), 7);
                LocalDataRepository repository = SdkInstanceCaches.getController(context, sdkInstance);
                PushActionHandler batchUpdater = new PushActionHandler(sdkInstance, 0);
                // Reads again after a full pass, since sent batches were deleted; e.g. with reads
                // of 100, 100 and 50, the short third read ends the loop.
                while (true) {
                    List<BatchData> batches = repository.getBatchEntities();
                    if (batches.isEmpty()) {
                        Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 12), 7);
                        return true;
                    }
                    for (int index = 0; index < batches.size(); index++) {
                        // Gives a batch stored without its batch id or request time its meta.
                        BatchData batch = batchUpdater.processReportBatch(context, batches.get(index));
                        BatchPayload payload = batch.payload;
                        Logger2.log(sdkInstance.logger, 0, null, null, new RetryInfoMessage(this, batch, 1), 7);
                        Logger2.log(sdkInstance.logger, 0, null, null, new SyncBatchMessage(this, payload.meta, 1), 7);
                        // Only the last batch of a pass asks for the connection to be closed;
                        // earlier ones keep it open for the next request.
                        boolean closeConnection = index == batches.size() - 1;
                        Logger2.log(sdkInstance.logger, 0, null, null,
                                new ConnectionCacheMessage(this, closeConnection, index, new ArrayList(batches), batches.size() - index - 1), 7);
                        // Hash of batch id, request time and device id joined as text, so a
                        // retried batch sends the same request id as long as its meta is
                        // unchanged.
                        String requestId = PushUtils.getSha256ForString(payload.meta.bid + payload.meta.requestTime + repository.repository.getDeviceUniqueId());
                        ReportSyncResult result = repository.syncReports(requestId, payload, new ReportAddMeta(shouldAuthenticate, closeConnection));
                        // Stops at the first failure so no later batch is sent ahead of it and the
                        // order is kept.
                        if (!result.isSuccess) {
                            onSyncDataFail(repository, batch, result);
                            return false;
                        }
                        // Deleted only after the backend accepted it; an exception before this
                        // leaves the batch stored for the next sync.
                        repository.deleteBatch(batch.id);
                    }
                    // A pass shorter than BATCHES_PER_PASS means nothing is left to read.
                    if (batches.size() < BATCHES_PER_PASS) {
                        return true;
                    }
                }
            } catch (Throwable t) {
                // Any error ends the sync as not fully sent; batches not yet deleted stay stored.
                Logger2.log(sdkInstance.logger, 1, t, null, new ReportsHandlerMessage(this, 1), 4);
                return false;
            }
        }
    }

    /** The number of times a batch is tried before it is given up. */
    public int getMaxRetryCount() {
        // Read from the remote config on each failure, so a config change applies to the next
        // failed batch.
        return sdkInstance.getRemoteConfig().reportConfig.maxReportAddBatchRetry;
    }

    // A batch the backend did not accept: counted as one more retry with its reason, or deleted
    // once it has used up its retries. A request the SDK refused to make (code 1000, disabled
    // account) is not counted.
    private void onSyncDataFail(LocalDataRepository repository, BatchData batch, ReportSyncResult result) {
        // Code 1000 leaves the batch untouched: neither its retry count nor its reasons change.
        if (result.code == 1000) {
            Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 4), 7);
            return;
        }
        // e.g. with a maximum of 3, a batch at retryCount 1 fails, becomes 2 and is kept; at 2 it
        // becomes 3 and is deleted. A maximum of 0 or 1 deletes it on the first failure.
        int retryCount = batch.retryCount + 1;
        if (retryCount >= getMaxRetryCount()) {
            Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 5), 7);
            repository.deleteBatch(batch.id);
            return;
        }
        ArrayList reasons = new ArrayList();
        // Reasons build up as a comma-separated list of codes, e.g. "500" after the first failure,
        // then "500,503".
        if (batch.retryReason != null && !batch.retryReason.isEmpty()) {
            reasons.add(batch.retryReason);
        }
        reasons.add(String.valueOf(result.code));
        Logger2.log(sdkInstance.logger, 0, null, null, new MultiSourceMessage(0, this, reasons), 7);
        // Same id and payload, so the stored batch is replaced in place and keeps its position in
        // the order.
        BatchData updated = new BatchData(batch.id, batch.payload, retryCount, String.join(",", reasons));
        Logger2.log(sdkInstance.logger, 0, null, null, new SyncBatchMessage(this, batch.payload.meta, 0), 7);
        Logger2.log(sdkInstance.logger, 0, null, null, new RetryInfoMessage(this, updated, 0), 7);
        repository.updateBatch(updated);
        Logger2.log(sdkInstance.logger, 0, null, null, new ReportsHandlerMessage(this, 6), 7);
    }
}
