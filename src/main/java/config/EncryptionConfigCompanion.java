package config;

import kotlinx.serialization.KSerializer;

// Gives callers the EncryptionConfig serializer.
public final class EncryptionConfigCompanion {
    /**
     * Always returns the one shared instance; no serializer is built per call.
     */
    public final KSerializer serializer() {
        return EncryptionConfigSerializer.INSTANCE;
    }
}
