/*
 * Builds the default push config and exposes its serializer. The default uses 20 as the retry
 * interval and -1 for both icons and the color. NotificationConfig's four flags are false, true,
 * true, false, in constructor order. The ConfigChangeHandler is built with true and the
 * PushKitConfig with registration off.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class PushConfigCompanion {
    public static PushConfig createDefault() {
        NotificationConfig notificationConfig;
        ConfigChangeHandler configChangeHandler;
        PushKitConfig pushKitConfig;
        NotificationConfig.Companion.getClass();
        notificationConfig = new NotificationConfig(-1, -1, -1, false, true, true, false);
        ConfigChangeHandler.Companion.getClass();
        configChangeHandler = new ConfigChangeHandler(true);
        PushKitConfig.Companion.getClass();
        pushKitConfig = new PushKitConfig(false);
        return new PushConfig(20L, notificationConfig, configChangeHandler, pushKitConfig);
    }

    /**
     * Returns the single shared PushConfig serializer instance.
     */
    public final KSerializer serializer() {
        return PushConfigSerializer.INSTANCE;
    }
}
