/*
 * Supplies the crash-sync log texts lazily, one for each kind from 2 to 6. Any other kind falls
 * back to a bare class prefix.
 */
package crash;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the crash report upload (TaskRunner kind 7), chosen by kind.
 */
public final class CrashReporterMessage implements Function0 {
    public final CrashReporter reporter;
    public final int kind;

    public CrashReporterMessage(CrashReporter reporter, int kind) {
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                return "Core_CrashReporter syncCrashData() : Syncing crash data";
            case 3:
                return "Core_CrashReporter syncCrashData() : Crash tracking is disabled, will not sync";
            case 4:
                return "Core_CrashReporter syncCrashData() : No crash data to sync";
            case 5:
                return "Core_CrashReporter syncCrashData() : Could not send crash data, will retry later";
            case 6:
                // Kind 6 gives the method prefix with no detail text, unlike kinds 2 to 5.
                return "Core_CrashReporter syncCrashData() : ";
            default:
                return "Core_CrashReporter : ";
        }
    }
}
