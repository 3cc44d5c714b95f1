/*
 * Wraps a single required EncryptionConfig as an immutable value whose equality, hash and text all
 * delegate to that block. The serializer builds it through the seen-mask constructor, and code
 * builds it through the null-checked one.
 */
package config;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The init config's storage-security block: how the SDK's local storage is encrypted.
 */
public final class StorageSecurityConfig {
    public static final StorageSecurityConfigCompanion Companion = new StorageSecurityConfigCompanion();
    public final EncryptionConfig encryption;

    // Used by the serializer; seen holds one bit per decoded field.
    public StorageSecurityConfig(int seen, EncryptionConfig encryption) {
        // Bit 0 stands for encryption. A decode that never saw the element throws here, so the
        // field is not left null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, StorageSecurityConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.encryption = encryption;
    }

    public StorageSecurityConfig(EncryptionConfig encryption) {
        // Null is rejected here because hashCode calls encryption.hashCode() without a check.
        Intrinsics.checkNotNullParameter(encryption, "encryption");
        this.encryption = encryption;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StorageSecurityConfig && Intrinsics.areEqual(this.encryption, ((StorageSecurityConfig) obj).encryption));
    }

    public final int hashCode() {
        return this.encryption.hashCode();
    }

    public final String toString() {
        return "StorageSecurityConfig(encryption=" + this.encryption + ')';
    }
}
