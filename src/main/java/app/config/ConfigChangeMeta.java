package app.config;

// The screen last seen by the in-app module: its name and orientation (-1 = none recorded), used to detect configuration changes.
public final class ConfigChangeMeta {
    public String screenName;
    /**
     * The fields are mutable because ConfigChangeRegistry keeps a single instance and overwrites
     * its values in place.
     */
    public int screenOrientation;

    public ConfigChangeMeta(String screenName, int screenOrientation) {
        this.screenName = screenName;
        this.screenOrientation = screenOrientation;
    }

    @Override
    public final String toString() {
        return "ConfigChangeMeta(screenName=" + this.screenName + ", screenOrientation=" + this.screenOrientation + ')';
    }
}
