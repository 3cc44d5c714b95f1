// Stand-in for Firebase Crashlytics' CrashlyticsController (its flags, uncaught-exception handler, open session and event writer), as TaskRunnable kinds 7 and 8 use it.
package crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import report.EventMetadata;

public class CrashReportController {
    public final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    public ExceptionHandler exceptionHandler;
    public EventWriter eventWriter = new EventWriter();
    public volatile String currentSessionId;
    /** The workers the uncaught-exception path queues its task on. */
    public final CrashWorkers workers = new CrashWorkers();

    public void setFlag(String name, Boolean value) {
        flags.put(name, value);
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    /** The uncaught-exception handler; handling is set while it reports a crash. */
    public static class ExceptionHandler {
        public final AtomicBoolean handling = new AtomicBoolean(false);
    }

    /** Keeps the events written for a session. */
    public static class EventWriter {
        public final java.util.List<Object[]> events = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

        public void persistEvent(Throwable throwable, Thread thread, String type, EventMetadata metadata, boolean fatal) {
            events.add(new Object[]{throwable, thread, type, metadata, fatal});
        }
    }
}
