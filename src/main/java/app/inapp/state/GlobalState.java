package app.inapp.state;

/**
 * The instance-wide in-app display state the eligibility checks read: last show time, global delay and the current time, in seconds.
 */
public final class GlobalState {
    /**
     * All three are in seconds, so the time since the last show is currentDeviceTime -
     * lastShowTime, e.g. 1900 - 1000 = 900.
     */
    public final long globalDelay;
    public final long lastShowTime;
    public final long currentDeviceTime;

    public GlobalState(long globalDelay, long lastShowTime, long currentDeviceTime) {
        this.globalDelay = globalDelay;
        this.lastShowTime = lastShowTime;
        this.currentDeviceTime = currentDeviceTime;
    }

    @Override
    public String toString() {
        return "GlobalState(globalDelay=" + globalDelay + ", lastShowTime=" + lastShowTime + ", currentDeviceTime=" + currentDeviceTime + ")";
    }
}
