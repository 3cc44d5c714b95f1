/*
 * Holds one serializable flag, whether FCM registration is enabled, with value equality; the
 * companion hands out ConfigChangeHandlerSerializer, which decodes through the seen-bit
 * constructor.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

/**
 * The push config's FCM block: whether the SDK registers for an FCM token itself.
 */
public final class ConfigChangeHandler {
    public static final ConfigChangeHandlerCompanion Companion = new ConfigChangeHandlerCompanion();
    public final boolean isRegistrationEnabled;

    // Used by the serializer; seen holds one bit per decoded field.
    public ConfigChangeHandler(int seen, boolean isRegistrationEnabled) {
        // Bit 0 of seen marks the flag as decoded; without it throwMissingFieldException throws,
        // so no instance is built from input that lacks the field.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ConfigChangeHandlerSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isRegistrationEnabled = isRegistrationEnabled;
    }

    public ConfigChangeHandler(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ConfigChangeHandler && this.isRegistrationEnabled == ((ConfigChangeHandler) obj).isRegistrationEnabled);
    }

    public final int hashCode() {
        // These are the values Boolean.hashCode gives, so equal flags hash equally.
        return this.isRegistrationEnabled ? 1231 : 1237;
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("FcmConfig(isRegistrationEnabled="), this.isRegistrationEnabled, ')');
    }
}
