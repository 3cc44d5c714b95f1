/*
 * Returns the single shared serializer for ConfigResponse values.
 */
package config;

import kotlinx.serialization.KSerializer;

public final class ConfigResponseCompanion {
    public final KSerializer serializer() {
        return ConfigResponseSerializer.INSTANCE;
    }
}
