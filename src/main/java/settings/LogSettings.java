package settings;

/**
 * The log settings in force for an instance: the highest level that is logged, and whether
 * logging to the backend (remote logging) is on.
 */
public final class LogSettings {
    /**
     * An unknown level name gives 0 in SdkConfigUpdater.fromConfigResponse; the default config
     * uses 3.
     */
    public final int level;
    public final boolean isEnabled;

    public LogSettings(int level, boolean isEnabled) {
        this.level = level;
        this.isEnabled = isEnabled;
    }

    @Override
    public final String toString() {
        return "LogSettings(level=" + this.level + ", isEnabled=" + this.isEnabled + ')';
    }
}
