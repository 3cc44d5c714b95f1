/*
 * Returns the single shared PushKitConfig serializer instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class PushKitConfigCompanion {
    public final KSerializer serializer() {
        return PushKitConfigSerializer.INSTANCE;
    }
}
