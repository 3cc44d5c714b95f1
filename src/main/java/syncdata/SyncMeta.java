package syncdata;

/**
 * What a scheduled data sync is: its id, interval and work tag, as the sync handler logs it.
 */
public final class SyncMeta {
    public final int id;
    public final long syncInterval;
    public final String syncTag;

    public SyncMeta(int id, long syncInterval, String syncTag) {
        this.id = id;
        this.syncInterval = syncInterval;
        this.syncTag = syncTag;
    }

    @Override
    public String toString() {
        // syncTag is quoted so an empty or space-padded tag stays visible in logs.
        return "SyncMeta(id=" + id + ", syncInterval=" + syncInterval + ", syncTag='" + syncTag + "')";
    }
}
