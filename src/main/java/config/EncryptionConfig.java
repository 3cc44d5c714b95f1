/*
 * Holds one required boolean flag as an immutable value with equality, hashing and a text form.
 * The serializer builds it through the seen-mask constructor, and code builds it through the plain
 * one.
 */
package config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

/**
 * Whether the SDK's local storage (database and preferences) is encrypted.
 */
public final class EncryptionConfig {
    public static final EncryptionConfigCompanion Companion = new EncryptionConfigCompanion();
    public final boolean enabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public EncryptionConfig(int seen, boolean enabled) {
        // Bit 0 of seen marks enabled as decoded. With seen 0 the check fails and the constructor
        // throws instead of quietly keeping false.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, EncryptionConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
    }

    public EncryptionConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EncryptionConfig && this.enabled == ((EncryptionConfig) obj).enabled);
    }

    public final int hashCode() {
        return this.enabled ? 1231 : 1237;
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("EncryptionConfig(enabled="), this.enabled, ')');
    }
}
