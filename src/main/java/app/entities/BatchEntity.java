package app.entities;

/**
 * One BATCH_DATA row: the batch payload as JSON text, its retry count and the last retry reason.
 */
public final class BatchEntity {
    public final int retryCount;
    public final long id;
    public final String payload;
    public final String retryReason;

    public BatchEntity(int retryCount, long id, String payload, String retryReason) {
        this.retryCount = retryCount;
        this.id = id;
        this.payload = payload;
        this.retryReason = retryReason;
    }

    @Override
    public String toString() {
        // The payload is left out, so logging a batch never prints its contents.
        return "BatchEntity(id=" + id + ", retryCount=" + retryCount + ", retryReason=" + retryReason + ")";
    }
}
