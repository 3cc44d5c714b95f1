/*
 * Returns the single shared NotificationConfig serializer instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class NotificationConfigCompanion {
    public final KSerializer serializer() {
        return NotificationConfigSerializer.INSTANCE;
    }
}
