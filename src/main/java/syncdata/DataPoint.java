package syncdata;

import app.batch.data.BatchPayload;

import java.util.List;

/**
 * What the batch helper reports about one step of batching: the tracked event it dropped, the device attributes it dropped, or the batch it stored.
 */
public final class DataPoint {
    public final Object event;
    public final List deviceAttributes;
    public final BatchPayload batch;

    /**
     * Fields keep the arguments as given; nothing is copied, so the list stays the caller's.
     */
    public DataPoint(Object event, List deviceAttributes, BatchPayload batch) {
        this.event = event;
        this.deviceAttributes = deviceAttributes;
        this.batch = batch;
    }
}
