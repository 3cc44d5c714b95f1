package app.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Whether the SDK is enabled for the account, as stored from the server's answer.
 */
public final class SdkStatus {
    public static final SdkStatusCompanion Companion = new SdkStatusCompanion();
    public final boolean isEnabled;

    // Used by the serializer; seenFields holds one bit per decoded field.
    public SdkStatus(int seenFields, boolean isEnabled) {
        // Bit 1 is the only element, isEnabled. If it was not decoded, construction fails instead
        // of taking false.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, SdkStatusSerializer.INSTANCE.getDescriptor());
            // Never reached, since the call above always throws.
            throw null;
        }
        this.isEnabled = isEnabled;
    }

    /**
     * For code that builds a status directly, without a field mask.
     */
    public SdkStatus(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SdkStatus && this.isEnabled == ((SdkStatus) obj).isEnabled);
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode, so equal statuses hash alike.
        return this.isEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SdkStatus(isEnabled=" + this.isEnabled + ')';
    }
}
