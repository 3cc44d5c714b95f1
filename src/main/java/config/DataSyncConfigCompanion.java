package config;

import kotlinx.serialization.KSerializer;

// Gives callers the DataSyncConfig serializer.
public final class DataSyncConfigCompanion {
    /**
     * Always returns the one shared instance, never a new one.
     */
    public final KSerializer serializer() {
        return DataSyncConfigSerializer.INSTANCE;
    }
}
