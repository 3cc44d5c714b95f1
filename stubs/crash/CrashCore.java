// Stand-in for Firebase Crashlytics' CrashlyticsCore: its start time, its workers and the log lines (breadcrumbs) written so far.
package crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashWorkers workers = new CrashWorkers();
    public final List<String> logLines = Collections.synchronizedList(new ArrayList<String>());

    /** Keeps one log line, its time given in ms after the core's start. */
    public void writeToLog(long elapsedMillis, String message) {
        logLines.add(elapsedMillis + " " + message);
    }
}
