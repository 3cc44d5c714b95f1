package app.batch;

import android.content.Context;

import analytics.session.SessionHandler;

import app.batch.data.BatchIdentifiers;
import app.batch.data.BatchMetaData;
import app.batch.data.BatchPayload;
import app.batch.data.BatchSession;
import app.core.LocalDataRepository;
import app.entities.BatchEntity;
import app.entities.DataPoint;
import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.logging.LogUtils;
import app.logging.Logger2;
import app.logs.ContextLogMessage;
import app.model.SdkInstance;
import app.repository.LocalStorage;
import app.session.UserSession;
import app.sync.BatchDataPointMessage;
import app.sync.BatchHelperMessage;

import inapp.core.FlagLogMessage;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns an instance's stored data points (DATAPOINTS) into report batches (BATCH_DATA), oldest first, each with its meta, and drops a data point too large to be sent.
 */
public final class BatchHelper {
    /** Largest size, in bytes of JSON, of the events one batch may carry. */
    public static final int MAX_BATCH_DATA_BYTES = 199 * 1024;

    public final SdkInstance sdkInstance;
    /**
     * A private lock per helper. Two helpers of the same instance do not share it.
     */
    private final Object lock = new Object();

    public BatchHelper(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Moves every stored data point into batches, in the order they were tracked. With
     * shouldCreateBatchWithEmptyDataPoint one batch is written even when there is no data point
     * (so that a sync still reports the session and identifiers).
     */
    public void createAndSaveBatches(Context context, boolean shouldCreateBatchWithEmptyDataPoint) {
        // Held for the whole run, so concurrent runs of this helper cannot read the same last
        // batch number.
        synchronized (lock) {
            try {
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 8), 7);
                Logger2.log(sdkInstance.logger, 0, null, null, new FlagLogMessage(this, shouldCreateBatchWithEmptyDataPoint, 1), 7);
                LocalDataRepository repository = SdkInstanceCaches.getController(context, sdkInstance);
                boolean createEmptyBatch = shouldCreateBatchWithEmptyDataPoint;
                while (true) {
                    // Data points already batched have been deleted, so each read gets the next
                    // oldest ones.
                    List<DataPoint> dataPoints = repository.repository.getDataPoints();
                    if (dataPoints.isEmpty()) {
                        if (!createEmptyBatch) {
                            Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 9), 7);
                            break;
                        }
                        Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 10), 7);
                        // An empty list still writes a batch carrying meta and identifiers.
                        writeBatch(context, repository, new ArrayList());
                        break;
                    }
                    // Cleared after the first read that has data. With exactly 100 data points,
                    // the second read is empty and must not add an empty batch.
                    createEmptyBatch = false;
                    if (!createBatchesForDataPoints(context, repository, dataPoints)) {
                        // A write or delete failed, so the same data points are still stored.
                        // Reading again would return them forever.
                        break;
                    }
                    // A short read means the table is now empty.
                    if (dataPoints.size() < 100) {
                        break;
                    }
                }
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 11), 7);
            } catch (Throwable t) {
                // Batches already written, and their deletions, stay in place when a later step
                // fails.
                Logger2.log(sdkInstance.logger, 1, t, null, new BatchHelperMessage(this, 12), 4);
            }
        }
    }

    /**
     * The leading data points that fit in one batch: at most the remote batch size, and no more
     * than MAX_BATCH_DATA_BYTES of events. Empty when the first data point alone is too large.
     */
    public List<DataPoint> getBatchData(List<DataPoint> dataPoints) {
        // A remote batch size of 0 or less becomes 1, so every call takes at least one data point.
        int batchSize = Math.max(1, sdkInstance.getRemoteConfig().dataTrackingConfig.batchSize);
        // Copied from the sublist, so removals below leave the caller's list alone.
        ArrayList<DataPoint> batch = new ArrayList<DataPoint>(dataPoints.subList(0, Math.min(batchSize, dataPoints.size())));
        while (true) {
            int size = dataSize(batch);
            Logger2.log(sdkInstance.logger, 0, null, null, new ContextLogMessage(this, size, 2), 7);
            // The limit is 199 * 1024 = 203776 bytes. A batch of exactly that size still fits.
            if (size <= MAX_BATCH_DATA_BYTES) {
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 2), 7);
                return batch;
            }
            if (batch.size() == 1) {
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 3), 7);
                return new ArrayList<DataPoint>();
            }
            // The last event waits for the next batch.
            Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 6), 7);
            // Removing from the end keeps the batch a prefix, so the caller can skip exactly
            // batch.size() data points.
            batch.remove(batch.size() - 1);
        }
    }

    // Writes the data points as batches; false when a batch could not be written or its data
    // points not deleted (the rest stays stored for the next run).
    private boolean createBatchesForDataPoints(Context context, LocalDataRepository repository, List<DataPoint> dataPoints) {
        LocalStorage storage = repository.repository;
        int index = 0;
        while (index < dataPoints.size()) {
            List<DataPoint> remaining = dataPoints.subList(index, dataPoints.size());
            List<DataPoint> batch = getBatchData(remaining);
            if (batch.isEmpty()) {
                // This first data point alone is over the limit. It is deleted unsent and skipped
                // so that the rest can go.
                DataPoint dropped = remaining.get(0);
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchDataPointMessage(this, new syncdata.DataPoint(dropped.payload, null, null), 0), 7);
                storage.deleteDataPoints(new ArrayList(Collections.singletonList(dropped)));
                index++;
                continue;
            }
            // The batch is written before its data points are deleted. If the delete fails they
            // may be sent again, but none is lost.
            BatchPayload payload = writeBatch(context, repository, batch);
            if (payload == null) {
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 0), 7);
                return false;
            }
            Logger2.log(sdkInstance.logger, 0, null, null, new BatchDataPointMessage(this, new syncdata.DataPoint(null, null, payload), 2), 7);
            if (storage.deleteDataPoints(new ArrayList(batch)) == -1) {
                Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 1), 7);
                return false;
            }
            // getBatchData returns a prefix, so this skips exactly the data points just written.
            index += batch.size();
        }
        return true;
    }

    // Stores one batch of the given data points with the next batch number; its payload, or
    // null when it could not be stored.
    private BatchPayload writeBatch(Context context, LocalDataRepository repository, List<DataPoint> dataPoints) {
        LocalStorage storage = repository.repository;
        ArrayList events = new ArrayList(dataPoints.size());
        for (DataPoint dataPoint : dataPoints) {
            // Events are embedded as JSON objects, not strings. An unparsable payload throws and
            // ends the run in the caller's catch.
            events.add(LogUtils.json.parseToJsonElement(dataPoint.payload));
        }
        if (events.isEmpty() && !dataPoints.isEmpty()) {
            Logger2.log(sdkInstance.logger, 0, null, null, new BatchHelperMessage(this, 13), 7);
        }
        // A last stored number of 41 gives 42.
        long batchNumber = storage.getLastBatchNumber() + 1L;
        BatchSession session = null;
        List source = Collections.emptyList();
        UserSession userSession = SdkInstanceCaches.getSessionHandler(context, sdkInstance).session;
        // Without a session, the batch has no session and an empty source list.
        if (userSession != null) {
            session = new BatchSession(userSession.sessionId, userSession.startDate);
            if (userSession.source != null) {
                source = Collections.singletonList(userSession.source);
            }
        }
        ArrayList integrations = new ArrayList(SdkInstanceCaches.getCacheForInstance(sdkInstance).integrations);
        // An empty integration list is sent as null, not as [].
        BatchMetaData meta = new BatchMetaData(messages.PushUtils.generateBatchId(), null, batchNumber, source, session, storage.getDevicePreferences(),
                new LinkedHashMap(), integrations.isEmpty() ? null : integrations,
                app.provider.ConfigProvider.getWorkspaceConfig(context, sdkInstance).getUsage());
        // The request time is filled by the push action handler, the one place that gives a
        // batch its meta.
        meta = new PushActionHandler(sdkInstance, 0).withDefaultValues(meta);
        BatchIdentifiers identifiers = new BatchIdentifiers(storage.getDeviceUniqueId(), null, null, null, null);
        BatchPayload payload = new BatchPayload(events.size(), events, meta, identifiers, null);
        String text = LogUtils.json.encodeToString(BatchPayload.serializer(), payload);
        // -1 means the insert failed. The last batch number is then not saved, so the next batch
        // reuses this number.
        if (storage.writeBatch(new BatchEntity(0, -1L, text, "")) == -1L) {
            return null;
        }
        // Saved only once the batch is stored.
        repository.saveLastEventsBatch(batchNumber);
        return payload;
    }

    // Bytes of the events' JSON text.
    private static int dataSize(List<DataPoint> dataPoints) {
        int size = 0;
        for (DataPoint dataPoint : dataPoints) {
            // Counts UTF-8 bytes, not characters: "é" counts 2.
            size += dataPoint.payload.getBytes(StandardCharsets.UTF_8).length;
        }
        return size;
    }
}
