/*
 * Models one key and value pair as an immutable value whose equality uses both fields, so two
 * items with the same strings compare and hash alike; the Companion hands out
 * LogDataItemSerializer for encoding it.
 */
package logmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * One key/value pair attached to a log line, e.g. ("Event", serialized event); printed after the
 * message and uploaded with it.
 */
public final class LogDataItem {
    public static final LogDataItemCompanion Companion = new LogDataItemCompanion();
    public final String key;
    public final String value;

    public LogDataItem(String key, String value) {
        // Both strings are required; a null key or value throws here rather than reaching
        // serialization, which also requires both.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogDataItem)) {
            return false;
        }
        LogDataItem other = (LogDataItem) obj;
        return this.key.equals(other.key) && this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the key hash plus the value hash, matching equals,
        // which compares the same two fields.
        return this.key.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "LogDataItem(key=" + this.key + ", value=" + this.value + ')';
    }
}
