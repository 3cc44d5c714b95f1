package crash;

import android.content.Context;

import app.model.SdkInstance;

// The SDK's own crash reporter of one instance: its stored crash records are sent to the backend by TaskRunner kind 7; controller is the crash-report controller its non-fatal path (TaskRunnable kind 8) writes through.
public final class CrashReporter {
    public final Context context;
    public final SdkInstance sdkInstance;
    public CrashReportController controller;

    public CrashReporter(Context context, SdkInstance sdkInstance) {
        // The application context, so the reporter holds no Activity.
        this.context = context.getApplicationContext();
        this.sdkInstance = sdkInstance;
    }

    /**
     * The text a crash is reported with: its code, then its details.
     */
    public static String formatDetails(Object details, String code) {
        // Example: code "E1" with details "x" gives "E1: x". Null details print as "null".
        return code + ": " + details;
    }
}
