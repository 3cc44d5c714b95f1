/*
 * Supplies the text of one log line for SessionHandler, chosen by a fixed index given at
 * construction. The text is built only when invoke runs, and the cases that print the current
 * session read SessionHandler.session at that moment, so they show its state when invoke is
 * called, not when the supplier was created.
 */
package analytics.session;

import kotlin.jvm.functions.Function0;

public final class SessionLogMessage implements Function0 {
    /**
     * Selects the message; the numbers mean nothing beyond this switch, so a new message needs a
     * new case and a matching call site.
     */
    public final int index;
    public final SessionHandler session;

    public SessionLogMessage(SessionHandler session, int index) {
        this.index = index;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Calling getClass on a null handler throws NullPointerException, so each case
                // fails fast on a null handler even where the text does not use it.
                session.getClass();
                return "Core_AnalyticsHandler deleteUserSession() : ";
            case 1:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : No saved session, creating a new session.";
            case 2:
                // Uses UserSession's string form as read at invoke time; when session is null,
                // Java string concatenation prints null.
                return "Core_AnalyticsHandler updateSessionIfRequired() : Current Session: " + session.session;
            case 3:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : updating traffic source";
            case 4:
                return "Core_AnalyticsHandler updateSessionIfRequired() : Updated Session: " + session.session;
            case 5:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : Cannot update existing session, will create new session if required.";
            case 6:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : Previous session expired, creating a new one.";
            case 7:
                session.getClass();
                return "Core_AnalyticsHandler updateSessionIfRequired() : Source changed, will create a new session";
            case 8:
                return "Core_AnalyticsHandler createAndPersistNewSession() : " + session.session;
            case 9:
                session.getClass();
                return "Core_AnalyticsHandler updateUserSessionIfRequired() : ";
            case 10:
                session.getClass();
                return "Core_AnalyticsHandler onNotificationClickedForAnotherInstance() : ";
            case 11:
                session.getClass();
                return "Core_AnalyticsHandler updateUserSessionIfRequired() : ";
            case 12:
                session.getClass();
                return "Core_AnalyticsHandler batchPreviousDataAndCreateNewSession() : Will batch data and create a new session.";
            case 13:
                session.getClass();
                return "Core_AnalyticsHandler onSdkDisabled() : ";
            case 14:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : Non interactive event, return";
            case 15:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : User attribute tracked, return";
            case 16:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : Source not processed yet, creating a new session.";
            case 17:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : App is in foreground, return";
            case 18:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : No existing session, creating new one.";
            case 19:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : Session expired.";
            case 20:
                session.getClass();
                return "Core_AnalyticsHandler onEventTracked() : ";
            case 21:
                session.getClass();
                return "Core_AnalyticsHandler createNewSession() : ";
            case 22:
                session.getClass();
                return "Core_AnalyticsHandler onNotificationClicked() : ";
            case 23:
                session.getClass();
                return "Core_AnalyticsHandler onAppClose() : ";
            case 24:
                return "Core_AnalyticsHandler onActivityStart() : Existing session: " + session.session;
            // Any index without its own case, including 25 from onActivityStart, gives the
            // already-processed message, so no index fails for lack of a case.
            default:
                session.getClass();
                return "Core_AnalyticsHandler onActivityStart() : App Open already processed.";
        }
    }
}
