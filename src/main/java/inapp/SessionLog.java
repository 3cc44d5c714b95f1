/*
 * Builds, on demand, log lines about ending, replacing or starting a test in-app session for the
 * given SessionHolder, chosen by kind.
 */
package inapp;

import kotlin.jvm.functions.Function0;

import app.inapp.SessionHolder;

public final class SessionLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    public final InAppController controller;
    public final SessionHolder session;

    public SessionLog(InAppController inAppController, SessionHolder testSession, int kind) {
        this.kind = kind;
        this.controller = inAppController;
        this.session = testSession;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        InAppController inAppController = this.controller;
        switch (i2) {
            case 0:
                inAppController.getClass();
                // Kinds 0 and 1 concatenate the whole holder, so its toString() is printed, and a
                // null holder prints as "null".
                return "InApp_9.4.0_InAppController terminateAndStartNewSessionIfRequired(): Terminating Existing Session and Starting New TestInApp Session : " + this.session;
            case 1:
                inAppController.getClass();
                return "InApp_9.4.0_InAppController startNewSession(): Starting New TestInApp Session " + this.session;
            default:
                inAppController.getClass();
                // The default reads campaignId from the holder, so unlike kinds 0 and 1 it throws
                // when the holder is null.
                return "InApp_9.4.0_InAppController startNewSession() : Test InApp Session Started for : " + this.session.campaignId;
        }
    }
}
