package app.entities;

/**
 * One DATAPOINTS row: a tracked event as JSON text with the time it was tracked.
 */
public final class DataPoint {
    public final long id;
    public final long time;
    public final String payload;

    public DataPoint(long id, long time, String payload) {
        this.id = id;
        this.time = time;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Unlike the batch and crash rows, the full payload is printed when this is logged.
        return "DataPoint(id=" + id + ", time=" + time + ", payload=" + payload + ")";
    }
}
