package app.inapp.testinapp;

import kotlinx.serialization.json.JsonObject;

/**
 * One TEST_INAPP_BATCH_DATA row: a batch of test in-app events and its batch id.
 */
public final class DataPointBatch {
    /**
     * id is the row id; bid is the batch's own id, a separate value.
     */
    public final long id;
    public final JsonObject batchData;
    public final String bid;

    public DataPointBatch(long id, JsonObject batchData, String bid) {
        this.id = id;
        this.batchData = batchData;
        this.bid = bid;
    }

    @Override
    public String toString() {
        return "DataPointBatch(id=" + id + ", batchData=" + batchData + ", bid=" + bid + ")";
    }
}
