// Stand-in for Crashlytics' controller as its startup task uses it: cached reports, session reports, settings and the ready signal.
package reporting;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import settings.AppSettings;

public class ReportController {
    /** Sends the reports of past sessions. */
    public static class Sessions {
        public final List<String> sentFor = new ArrayList<>();

        public void sendSessions(Executor executor, String appId) {
            sentFor.add(appId);
        }
    }

    public final List<Object> cachedReports = new ArrayList<>();
    public final Sessions sessions = new Sessions();
    public AppSettings settings;
    public final TaskCompletionSource<Object> ready = new TaskCompletionSource<>();

    /** Sends (here: hands off and forgets) the reports cached on disk. */
    public static void sendCachedReports(ReportController controller) {
        controller.cachedReports.clear();
    }
}
