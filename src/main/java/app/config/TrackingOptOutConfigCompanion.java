package app.config;

import kotlinx.serialization.KSerializer;

// Companion of TrackingOptOutConfig: hands out its serializer.
public final class TrackingOptOutConfigCompanion {
    /**
     * Always returns the single shared TrackingOptOutConfigSerializer.
     */
    public final KSerializer serializer() {
        return TrackingOptOutConfigSerializer.INSTANCE;
    }
}
