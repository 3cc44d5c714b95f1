package app.config;

/**
 * Process-wide cache filled during setup: the last screen change seen (none until the in-app module
 * records one) and the platform/connection info that completeSetup reads from the device.
 */
public final class ConfigChangeRegistry {
    /**
     * The reference never changes; updates write into its fields.
     */
    public static final ConfigChangeMeta meta = new ConfigChangeMeta(null, -1);
    /**
     * volatile, so a value set on one thread is seen by the others.
     */
    public static volatile Object connectionInfo;

    private ConfigChangeRegistry() {
    }
}
