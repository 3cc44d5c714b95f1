/*
 * Holds one required flag, isBackgroundSyncEnabled, with serializer support. The mask constructor
 * throws unless bit 1 is set. Equality, hashing and the text form follow the flag alone.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

public final class RttConfig {
    public static final RttConfigCompanion Companion = new RttConfigCompanion();
    public final boolean isBackgroundSyncEnabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public RttConfig(int seen, boolean isBackgroundSyncEnabled) {
        // seen 0 means the flag never arrived, so an absent flag throws instead of silently
        // becoming false.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, RttConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    public RttConfig(boolean isBackgroundSyncEnabled) {
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RttConfig)) {
            return false;
        }
        return this.isBackgroundSyncEnabled == ((RttConfig) obj).isBackgroundSyncEnabled;
    }

    public final int hashCode() {
        // Uses Boolean.hashCode's values: 1231 for true, 1237 for false.
        return this.isBackgroundSyncEnabled ? 1231 : 1237;
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("RttConfig(isBackgroundSyncEnabled="), this.isBackgroundSyncEnabled, ')');
    }
}
