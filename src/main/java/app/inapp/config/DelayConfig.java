package app.inapp.config;

/**
 * The timing a meta sync hands back: seconds between two meta syncs and the least seconds between two in-apps.
 */
public final class DelayConfig {
    /**
     * Both values are seconds. Convert them before comparing with millisecond timestamps.
     */
    public final long syncInterval;
    public final long globalDelay;

    public DelayConfig(long syncInterval, long globalDelay) {
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }

    @Override
    public String toString() {
        return "DelayConfig(syncInterval=" + syncInterval + ", globalDelay=" + globalDelay + ")";
    }
}
