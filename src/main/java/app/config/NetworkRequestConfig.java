/*
 * Holds the network request settings: a data-security part, an authorization part and a
 * connection-caching flag, plus the in-memory gzip flag that is never serialized. Objects come
 * from one of two constructors. The plain one just assigns. The serializer's mask constructor
 * first rejects input that lacks any of the three fields. Equality, hashing and the text form read
 * only the three serialized fields, so two instances that differ only in isGzipEnabled compare
 * equal.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class NetworkRequestConfig {
    public static final NetworkRequestConfigCompanion Companion = new NetworkRequestConfigCompanion();
    public final NetworkAuthorizationConfig authorizationConfig;
    /**
     * Unlike the other two serialized fields, this one is not final, so it can be replaced after
     * construction. Because equals and hashCode read it, replacing it changes the hash of an
     * instance already stored in a hashed collection.
     */
    public NetworkDataSecurityConfig dataSecurityConfig;
    public final boolean shouldCacheConnection;
    /**
     * Whether request bodies are sent gzip-compressed (Content-Encoding: gzip); an init setting the
     * host turns on, off by default like the remote config's "gzip" state ("blocked"). Not serialized.
     */
    public boolean isGzipEnabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public NetworkRequestConfig(int seen, NetworkDataSecurityConfig networkDataSecurityConfig, NetworkAuthorizationConfig networkAuthorizationConfig, boolean shouldCacheConnection) {
        // Bits 1, 2 and 4 each stand for one field, and all three must be set. Example: seen 5
        // lacks the bit 2, and 5 & 7 = 5 ≠ 7, so the missing-field exception is thrown before any
        // field is assigned.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, NetworkRequestConfigSerializer.INSTANCE.getDescriptor());
            // Not reached, because the call above always throws; the statement only ends the
            // branch.
            throw null;
        }
        this.dataSecurityConfig = networkDataSecurityConfig;
        this.authorizationConfig = networkAuthorizationConfig;
        this.shouldCacheConnection = shouldCacheConnection;
    }

    public NetworkRequestConfig(NetworkDataSecurityConfig dataSecurityConfig, NetworkAuthorizationConfig authorizationConfig, boolean shouldCacheConnection) {
        this.dataSecurityConfig = dataSecurityConfig;
        this.authorizationConfig = authorizationConfig;
        this.shouldCacheConnection = shouldCacheConnection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkRequestConfig)) {
            return false;
        }
        NetworkRequestConfig networkRequestConfig = (NetworkRequestConfig) obj;
        if (!Intrinsics.areEqual(this.dataSecurityConfig, networkRequestConfig.dataSecurityConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorizationConfig, networkRequestConfig.authorizationConfig)) {
            return false;
        }
        return this.shouldCacheConnection == networkRequestConfig.shouldCacheConnection;
    }

    public final int hashCode() {
        // Computes ((dataHash * 31) + authHash) * 31, then adds 1231 for true or 1237 for false.
        // Both configs must be non-null here, whereas equals accepts nulls through areEqual.
        return (this.shouldCacheConnection ? 1231 : 1237) + ((this.authorizationConfig.hashCode() + (this.dataSecurityConfig.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkRequestConfig(networkDataSecurityConfig=");
        sb.append(this.dataSecurityConfig);
        sb.append(", networkAuthorizationConfig=");
        sb.append(this.authorizationConfig);
        sb.append(", shouldCacheConnection=");
        return HashCombiner.appendValueAndClose(sb, this.shouldCacheConnection, ')');
    }
}
