/*
 * Turns a batch of report objects into LogRequestField entries and hands them to the instance's
 * LocalDataRepository, whose answer becomes the batch result. It also marks stored crashes as
 * synced or deletes them through a CrashTrackerRepository it creates for itself. sendBatch maps
 * each object through toRequestField and drops anything that is neither a LogEntry nor an Event.
 * Any exception while mapping or sending is logged and reported as false.
 */
package repository;

import android.content.Context;

import app.core.LocalDataRepository;
import app.crash.CrashData;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.network.logger.LogRequestField;
import app.network.logger.LogRequestLakeField;

import events.CrashEventPayload;
import events.Event;

import feedback.CrashTrackerRepository;

import kotlinx.serialization.json.JsonElementKt;

import logmodel.LogDataItem;
import logmodel.LogEntry;
import logmodel.LogMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store and sender of one instance's own reports: stored crashes (through storage) and SDK log batches, sent to the backend's SDK-log endpoint.
 */
public final class ReportsRepository {
    public final Context context;
    public final SdkInstance sdkInstance;
    public final CrashTrackerRepository storage;

    public ReportsRepository(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        // Each ReportsRepository creates its own crash storage for this context and instance.
        this.storage = new CrashTrackerRepository(context, sdkInstance);
    }

    /**
     * Sends one batch of reports: SDK log entries (logmodel.LogEntry) or crash reports
     * (events.Event). True only when the backend accepted the batch.
     */
    public boolean sendBatch(List reports) {
        try {
            ArrayList<LogRequestField> fields = new ArrayList<LogRequestField>(reports.size());
            for (Object report : reports) {
                LogRequestField field = toRequestField(report);
                if (field != null) {
                    fields.add(field);
                }
            }
            if (fields.isEmpty()) {
                // A batch with no usable entries, empty or made only of other types, counts as
                // success without any call.
                return true;
            }
            LocalDataRepository repository = SdkInstanceCaches.getController(context, sdkInstance);
            // The repository call's boolean is returned as it is.
            return repository.isPushOptedInForUser(fields);
        } catch (Throwable t) {
            // Casting errors from toRequestField also end up here, so one malformed entry fails
            // the whole batch.
            Logger2.log(sdkInstance.logger, 1, t, null, () -> "Core_ReportsRepository sendBatch() : ", 4);
            return false;
        }
    }

    /** Marks the crashes as sent. */
    public void clearPending(List<CrashData> crashes) {
        storage.storeSyncedCrashData(crashes);
    }

    /** Deletes the stored crashes. */
    public void deleteRecords(List<CrashData> crashes) {
        storage.deleteCrashData(crashes);
    }

    // The network form of one report; null for an object of another type.
    private static LogRequestField toRequestField(Object report) {
        if (report instanceof LogEntry) {
            LogEntry entry = (LogEntry) report;
            LogMessage message = entry.logMessage;
            ArrayList dataMaps = new ArrayList();
            for (Object item : message.logData) {
                // Every logData element is cast, so a non-LogDataItem throws; each item becomes a
                // one-entry map from its key to a JSON primitive.
                LogDataItem dataItem = (LogDataItem) item;
                dataMaps.add(Collections.singletonMap(dataItem.key, JsonElementKt.JsonPrimitive(dataItem.value)));
            }
            // An empty stack trace is sent as null rather than as an empty string.
            String trace = message.stackTrace.isEmpty() ? null : message.stackTrace;
            return new LogRequestField(entry.logType, entry.time, new LogRequestLakeField(message.message, dataMaps.isEmpty() ? null : dataMaps, trace));
        }
        if (report instanceof Event) {
            Event event = (Event) report;
            CrashEventPayload payload = event.payload;
            // Non-null data is turned into text with String.valueOf and sent as a single map under
            // the key "data"; null data sends no data list.
            List dataMaps = payload.data == null ? null
                    : Collections.singletonList(Collections.singletonMap("data", JsonElementKt.JsonPrimitive(String.valueOf(payload.data))));
            return new LogRequestField(event.logType, event.time, new LogRequestLakeField(payload.message, dataMaps, payload.details));
        }
        return null;
    }
}
