/*
 * Lazily builds a log line pairing a BatchSource with the SessionHandler step that produced or
 * received it: index 0 is the new source in updateSessionIfRequired, 1 the source computed on app
 * open, and any other value the notification-click source.
 */
package analytics.session;

import app.batch.data.BatchSource;
import kotlin.jvm.functions.Function0;

public final class SourceLogMessage implements Function0 {
    public final int index;
    public final SessionHandler session;
    public final BatchSource source;

    public SourceLogMessage(SessionHandler session, BatchSource source, int index) {
        this.index = index;
        this.session = session;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : New source: " + source;
            case 1:
                session.getClass();
                return "Core_AnalyticsHandler updateUserSessionIfRequired() : Computed Source: " + source;
            default:
                session.getClass();
                return "Core_AnalyticsHandler onNotificationClicked() : Source: " + source;
        }
    }
}
