package app.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Whether the SDK is enabled for the account, as stored from the server's answer.
 */
public final class SdkStatus {
    public static final SdkStatusCompanion Companion = new SdkStatusCompanion();
    public final boolean isSdkEnabled;

    // Used by the serializer; seenFields holds one bit per decoded field.
    public SdkStatus(int seenFields, boolean isSdkEnabled) {
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, SdkStatusSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isSdkEnabled = isSdkEnabled;
    }

    public SdkStatus(boolean isSdkEnabled) {
        this.isSdkEnabled = isSdkEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SdkStatus && this.isSdkEnabled == ((SdkStatus) obj).isSdkEnabled);
    }

    @Override
    public final int hashCode() {
        return this.isSdkEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SdkStatus(isSdkEnabled=" + this.isSdkEnabled + ')';
    }
}
