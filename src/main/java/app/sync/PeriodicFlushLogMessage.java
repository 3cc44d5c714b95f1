package app.sync;

/**
 * Lazily built log text for scheduling the foreground periodic flush, carrying the time in
 * milliseconds.
 */
public final class PeriodicFlushLogMessage implements a7.a_2 {
    public final long timeMillis;

    public PeriodicFlushLogMessage(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object a() {
        return "Core_ReportsManager setupForegroundPeriodicFlush() : Scheduling sync, time: " + this.timeMillis;
    }
}
