/*
 * Gives callers ConfigChangeHandler's serializer, always the shared
 * ConfigChangeHandlerSerializer.INSTANCE.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ConfigChangeHandlerCompanion {
    public final KSerializer serializer() {
        return ConfigChangeHandlerSerializer.INSTANCE;
    }
}
