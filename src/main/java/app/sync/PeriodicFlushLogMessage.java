/*
 * Lazily builds the log line recording the time value passed when a foreground periodic sync is
 * scheduled.
 */
package app.sync;

public final class PeriodicFlushLogMessage implements kotlin.jvm.functions.Function0 {
    public final long timeMillis;

    public PeriodicFlushLogMessage(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke() {
        return "Core_ReportsManager setupForegroundPeriodicFlush() : Scheduling sync, time: " + this.timeMillis;
    }
}
