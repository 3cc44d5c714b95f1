package app.models;

/**
 * The global delay between in-apps, when one was last shown, and the current time, all in seconds.
 */
public final class GlobalDelayState {
    public final long globalDelay;
    public final long lastShowTime;
    public final long currentDeviceTime;

    /**
     * All three values must be in seconds. A millisecond value in any of them breaks comparisons
     * between them.
     */
    public GlobalDelayState(long globalDelay, long lastShowTime, long currentDeviceTime) {
        this.globalDelay = globalDelay;
        this.lastShowTime = lastShowTime;
        this.currentDeviceTime = currentDeviceTime;
    }
}
