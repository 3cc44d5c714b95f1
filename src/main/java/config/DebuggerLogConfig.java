package config;

import kotlinx.serialization.KSerializer;

/**
 * Log settings set from the SDK debugger: the log level, whether logging is on, and the epoch
 * millisecond time it lapses at (-1 = never).
 */
public final class DebuggerLogConfig {
    public final int level;
    public final boolean isLoggingEnabled;
    public final long expiryTime;

    /**
     * No range check, so any level and expiry time are kept as given.
     */
    public DebuggerLogConfig(int level, boolean isLoggingEnabled, long expiryTime) {
        this.level = level;
        this.isLoggingEnabled = isLoggingEnabled;
        this.expiryTime = expiryTime;
    }

    /**
     * Static here, where the other configs use a Companion object for the same lookup.
     */
    public static KSerializer serializer() {
        return DebuggerLogConfigSerializer.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebuggerLogConfig)) {
            return false;
        }
        DebuggerLogConfig other = (DebuggerLogConfig) obj;
        // Uses all three fields, the same ones hashCode uses.
        return this.level == other.level && this.isLoggingEnabled == other.isLoggingEnabled && this.expiryTime == other.expiryTime;
    }

    @Override
    public final int hashCode() {
        int result = this.level * 31 + (this.isLoggingEnabled ? 1231 : 1237);
        // For example, level 3, enabled and expiry -1 give (3 * 31 + 1231) * 31 = 41044.
        // Long.hashCode(-1) is 0, so the hash is 41044.
        return result * 31 + Long.hashCode(this.expiryTime);
    }

    @Override
    public final String toString() {
        return "DebuggerLogConfig(level=" + this.level + ", isLoggingEnabled=" + this.isLoggingEnabled + ", expiryTime=" + this.expiryTime + ')';
    }
}
