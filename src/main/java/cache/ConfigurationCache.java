package cache;

/**
 * The in-app configuration-change cache singleton.
 */
public final class ConfigurationCache {
    public static final ConfigurationCache INSTANCE = new ConfigurationCache();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ConfigurationCache() {
    }
}
