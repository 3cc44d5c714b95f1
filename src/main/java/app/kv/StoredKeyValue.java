package app.kv;

/**
 * One KEY_VALUE_STORE row: id, key, value and the time it was written.
 */
public final class StoredKeyValue {
    public final long id;
    public final String key;
    public final String value;
    public final long timestamp;

    public StoredKeyValue(long id, String key, String value, long timestamp) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints the value in full, so logging a row exposes its stored value.
        return "StoredKeyValue(id=" + id + ", key=" + key + ", value=" + value + ", timestamp=" + timestamp + ")";
    }
}
