// Stand-in for Firebase Crashlytics' uncaught-exception task: writes the fatal event of the open session.
package crash;

import device.Device;
import report.EventMetadata;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Only persists the fatal event for the open session, unlike the Crashlytics task, which also
 * writes a crash marker and closes sessions.
 */
public class UncaughtExceptionTask implements Callable<Void> {
    public final CrashReportController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final Device settingsProvider;

    public UncaughtExceptionTask(CrashReportController controller, long timestamp, Throwable throwable, Thread thread, Device settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Void call() {
        String sessionId = controller.getCurrentSessionId();
        if (sessionId != null) {
            EventMetadata metadata = new EventMetadata(sessionId, timestamp / 1000, Collections.emptyMap());
            controller.eventWriter.persistEvent(throwable, thread, "crash", metadata, true);
        }
        return null;
    }
}
