/*
 * Holds one required flag, isRegistrationEnabled, with serializer support. The mask constructor
 * throws unless bit 1 is set. Equality, hashing and the text form follow the flag alone.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

public final class PushKitConfig {
    public static final PushKitConfigCompanion Companion = new PushKitConfigCompanion();
    public final boolean isRegistrationEnabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public PushKitConfig(int seen, boolean isRegistrationEnabled) {
        // seen 0 means the flag never arrived, so an absent flag throws instead of silently
        // becoming false.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PushKitConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isRegistrationEnabled = isRegistrationEnabled;
    }

    public PushKitConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushKitConfig)) {
            return false;
        }
        return this.isRegistrationEnabled == ((PushKitConfig) obj).isRegistrationEnabled;
    }

    public final int hashCode() {
        // Uses Boolean.hashCode's values: 1231 for true, 1237 for false.
        return this.isRegistrationEnabled ? 1231 : 1237;
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("PushKitConfig(isRegistrationEnabled="), this.isRegistrationEnabled, ')');
    }
}
