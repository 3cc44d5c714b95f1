/*
 * Returns the single shared ScreenNameTrackingConfig serializer instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ScreenNameTrackingConfigCompanion {
    public final KSerializer serializer() {
        return ScreenNameTrackingConfigSerializer.INSTANCE;
    }
}
