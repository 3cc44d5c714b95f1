package config;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The init config's data-sync block: whether data is synced in the background, whether it is
 * also synced on a fixed period, and that period in seconds (-1 = the SDK's default).
 */
public final class DataSyncConfig {
    public static final DataSyncConfigCompanion Companion = new DataSyncConfigCompanion();
    public final boolean isBackgroundSyncEnabled;
    public final boolean isPeriodicSyncEnabled;
    public final long periodicSyncInterval;

    // Used by the serializer; seen holds one bit per decoded field, all three are required.
    public DataSyncConfig(int seen, boolean isBackgroundSyncEnabled, boolean isPeriodicSyncEnabled, long periodicSyncInterval) {
        // The seen bits are 1 background sync, 2 periodic sync and 4 interval. For example, seen 5
        // lacks the periodic flag: 5 & 7 = 5, which is not 7, so this throws.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, DataSyncConfigSerializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws. It keeps this branch from
            // falling through to the assignments.
            throw null;
        }
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
        this.isPeriodicSyncEnabled = isPeriodicSyncEnabled;
        this.periodicSyncInterval = periodicSyncInterval;
    }

    /**
     * The interval is not checked. -1 and other values are stored as given.
     */
    public DataSyncConfig(boolean isBackgroundSyncEnabled, boolean isPeriodicSyncEnabled, long periodicSyncInterval) {
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
        this.isPeriodicSyncEnabled = isPeriodicSyncEnabled;
        this.periodicSyncInterval = periodicSyncInterval;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataSyncConfig)) {
            return false;
        }
        DataSyncConfig other = (DataSyncConfig) obj;
        // Uses all three fields, the same ones hashCode uses.
        return this.isBackgroundSyncEnabled == other.isBackgroundSyncEnabled && this.isPeriodicSyncEnabled == other.isPeriodicSyncEnabled
                && this.periodicSyncInterval == other.periodicSyncInterval;
    }

    public final int hashCode() {
        // For example, true, true and interval 0 give (1231 * 31 + 1231) * 31 = 1221152.
        // Long.hashCode(0) adds 0.
        int result = ((this.isBackgroundSyncEnabled ? 1231 : 1237) * 31 + (this.isPeriodicSyncEnabled ? 1231 : 1237)) * 31;
        return result + Long.hashCode(this.periodicSyncInterval);
    }

    public final String toString() {
        return "DataSyncConfig(isBackgroundSyncEnabled=" + this.isBackgroundSyncEnabled + ", isPeriodicSyncEnabled=" + this.isPeriodicSyncEnabled + ", periodicSyncInterval=" + this.periodicSyncInterval + ')';
    }
}
