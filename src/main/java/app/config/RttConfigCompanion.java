/*
 * Returns the single shared RttConfig serializer instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class RttConfigCompanion {
    public final KSerializer serializer() {
        return RttConfigSerializer.INSTANCE;
    }
}
