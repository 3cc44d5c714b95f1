package config;

import kotlinx.serialization.KSerializer;

// Gives callers the StorageSecurityConfig serializer and the default block (storage not encrypted).
public final class StorageSecurityConfigCompanion {
    /**
     * A new object on each call, equal under equals() to every other default block.
     */
    public static StorageSecurityConfig createDefault() {
        return new StorageSecurityConfig(new EncryptionConfig(false));
    }

    /**
     * Always the one shared serializer instance.
     */
    public final KSerializer serializer() {
        return StorageSecurityConfigSerializer.INSTANCE;
    }
}
