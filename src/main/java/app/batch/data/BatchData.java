package app.batch.data;

/**
 * A stored report batch as the sync jobs use it: its row id, the decoded payload, retry count and last retry reason.
 */
public final class BatchData {
    public final long id;
    public final BatchPayload payload;
    public final int retryCount;
    public final String retryReason;

    public BatchData(long id, BatchPayload payload, int retryCount, String retryReason) {
        this.id = id;
        this.payload = payload;
        this.retryCount = retryCount;
        this.retryReason = retryReason;
    }

    @Override
    public String toString() {
        // The payload is left out, so a logged batch shows only its id and retry state.
        return "BatchData(id=" + id + ", retryCount=" + retryCount + ", retryReason=" + retryReason + ")";
    }
}
