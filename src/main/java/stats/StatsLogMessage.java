package stats;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the in-app side of a user-session change, chosen by kind.
 */
public final class StatsLogMessage implements Function0 {
    public final int kind;

    public StatsLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 8 has a full message; every other kind gives the bare method prefix.
        switch (kind) {
            case 8:
                return "InApp_9.4.0_InAppUserStateObserver onSessionChanged() : app in foreground, pausing in-app display for the new session";
            default:
                return "InApp_9.4.0_InAppUserStateObserver onSessionChanged() : ";
        }
    }
}
