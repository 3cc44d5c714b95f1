package app.model;

import kotlinx.serialization.KSerializer;

// Gives callers the SdkStatus serializer.
public final class SdkStatusCompanion {
    /**
     * Always returns the one shared SdkStatusSerializer instance, not a new one per call.
     */
    public final KSerializer serializer() {
        return SdkStatusSerializer.INSTANCE;
    }
}
