package app.entities;

/**
 * A key recorded with a time, kept in SYNCED_CRASH: the hash of a trace that has already been sent.
 */
public final class KeyValueEntity {
    /**
     * A new trace's hash is compared against this to tell whether that trace was sent before.
     */
    public final String key;
    public final long id;
    public final long timestamp;

    public KeyValueEntity(String key, long id, long timestamp) {
        this.key = key;
        this.id = id;
        this.timestamp = timestamp;
    }
}
