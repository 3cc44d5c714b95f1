// The in-app configuration-change cache singleton.
package cache;

public final class ConfigurationCache {
    public static final ConfigurationCache INSTANCE = new ConfigurationCache();

    private ConfigurationCache() {
    }
}
