package utils;

import android.content.Context;

import app.entities.DataPoint;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import model.TrackedEvent;

/**
 * Stores a tracked event's data point in the instance's DATAPOINTS table, where the batch helper picks it up for the next report batch.
 */
public final class EventStore {
    private EventStore() {
    }

    public static long save(Context context, TrackedEvent event, SdkInstance sdkInstance) {
        // The timestamp is taken here, at save time. The return is whatever addDataPoint returns.
        return SdkInstanceCaches.getController(context, sdkInstance).repository
                .addDataPoint(new DataPoint(-1L, System.currentTimeMillis(), event.dataPoint));
    }
}
