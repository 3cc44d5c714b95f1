/*
 * Supplies fixed log text for InAppController operations, chosen by kind: 0 to 28 each have a
 * case, and every other value falls to the default. None of the strings depend on state, and the
 * controller is only dereferenced, so a null controller throws when invoke() runs. Several kinds
 * return identical text, such as 3 and 5, or 17, 19 and 23, so only the kind tells them apart.
 */
package inapp;

import kotlin.jvm.functions.Function0;

public final class ControllerLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    public final InAppController controller;

    public ControllerLog(InAppController inAppController, int kind) {
        this.kind = kind;
        this.controller = inAppController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 cover cancelling scheduled campaigns; kinds 1 and 2 carry only the method
        // prefix.
        switch (this.kind) {
            case 0:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns";
            case 1:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController cancelScheduledCampaigns():";
            case 2:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController cancelScheduledCampaign(): ";
            // Kinds 3 and 5 return the same showInAppFromPush() prefix.
            case 3:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppFromPush() : ";
            // Kind 4 is the only lifecycle message, for a null activity.
            case 4:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController notifyLifecycleChange() : Cannot notify listeners, activity instance is null";
            case 5:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppFromPush() : ";
            // Kinds 6 to 10 trace the test in-app session check: already processed, checking, not
            // available, expired, updated to cache.
            case 6:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController handleTestInAppSession() : Test InApp Session Initialization already processed";
            case 7:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController handleTestInAppSession() : Check test InApp session if exists";
            case 8:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController handleTestInAppSession() : Test InApp session not available, returning";
            case 9:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController handleTestInAppSession(): Test InApp Session Expired, terminating the session";
            // Kind 11 marks controller initialisation.
            case 10:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController handleTestInAppSession() : Test InApp session Updated to Cache";
            case 11:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController initialise() : Initialising Controller for instance";
            // Kinds 12 and 13 are the two outcomes of terminateAndStartNewSessionIfRequired: no
            // session, or terminate and start anew.
            case 12:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController terminateAndStartNewSessionIfRequired() : No Session Exists";
            case 13:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController terminateAndStartNewSessionIfRequired() : Terminating Existing Session and Starting new session";
            // Kinds 14 to 16 follow session expiry: expired, terminating, termination task
            // executed.
            case 14:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onSessionExpired(): Test InApp Session Expired, terminating the session";
            case 15:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onSessionExpired() : Terminating Test InApp Session ";
            case 16:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onSessionExpired() : Test InApp Session Termination Task Executed ";
            // Kinds 17 to 19, 22 and 23 belong to schedulePeriodicFlushIfRequired; SyncTask logs
            // kind 22 before its work and kind 23 with the caught Throwable.
            case 17:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController schedulePeriodicFlushIfRequired() : ";
            case 18:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController schedulePeriodicFlushIfRequired() : Scheduling sync, time: 20";
            case 19:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController schedulePeriodicFlushIfRequired() : ";
            // Kinds 20 and 21 return the same clearData() prefix.
            case 20:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController clearData() : ";
            case 21:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController clearData() : ";
            case 22:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController schedulePeriodicFlushIfRequired() : Will sync data.";
            case 23:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController schedulePeriodicFlushIfRequired() : ";
            // Kinds 24 and 25 differ only in naming the singular or plural pending self-handled
            // call after a meta sync failure.
            case 24:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncFailed() : Processing pending getSelfHandledInApp() call";
            case 25:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncFailed() : Processing pending getSelfHandledInApps() call";
            // Kinds 26 to 28 cover removeContextBasedInAppsIfRequired, and kind 27 is its
            // null-activity case.
            case 26:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController removeContextBasedInAppsIfRequired() : ";
            case 27:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController removeContextBasedInAppsIfRequired() : activity instance can't be null ";
            case 28:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController removeContextBasedInAppsIfRequired() : ";
            // Any kind above 28 or below 0, for example 29 or -1, returns the onMetaSyncSuccess()
            // prefix.
            default:
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncSuccess() : ";
        }
    }
}
