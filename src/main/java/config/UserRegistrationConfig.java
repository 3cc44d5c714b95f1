package config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

/**
 * Whether the SDK waits for the app to register the user before it registers the device.
 */
public final class UserRegistrationConfig {
    public static final UserRegistrationConfigCompanion Companion = new UserRegistrationConfigCompanion();
    public final boolean isEnabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public UserRegistrationConfig(int seen, boolean isEnabled) {
        // Bit 0 marks "isEnabled" as decoded; input without that key fails here instead of
        // defaulting to false.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, UserRegistrationConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isEnabled = isEnabled;
    }

    public UserRegistrationConfig(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UserRegistrationConfig && this.isEnabled == ((UserRegistrationConfig) obj).isEnabled);
    }

    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode, so configs that are equal always give the same
        // hash.
        return this.isEnabled ? 1231 : 1237;
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("UserRegistrationConfig(isEnabled="), this.isEnabled, ')');
    }
}
