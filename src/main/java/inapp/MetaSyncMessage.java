/*
 * Builds one of the in-app controller's fixed log texts, chosen by kind, only when invoke is
 * called. All cases except 19 are constant strings, and 19 also reads the controller's
 * hasSessionChanged flag.
 */
package inapp;

import kotlin.jvm.functions.Function0;

public final class MetaSyncMessage implements Function0 {
    public final int kind;
    public final InAppController controller;

    public MetaSyncMessage(InAppController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have a case; 29 and any other value, including negative ones, fall to
        // the default text about another visible in-app.
        switch(this.kind) {
            case 0: {
                // The unused getClass call dereferences the controller, so a null controller
                // throws NullPointerException even for a constant text.
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncSuccess() : Processing pending showInApp()";
            }
            case 1: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncSuccess() : Processing pending getSelfHandledInApp()";
            }
            // Kinds 1 and 2 return identical text, so the logged line alone cannot tell them
            // apart.
            case 2: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncSuccess() : Processing pending getSelfHandledInApp()";
            }
            case 3: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onMetaSyncSuccess() : Processing pending session triggered inapps";
            }
            case 4: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController clearTestInAppSession() : Clearing TestInApp Session Data";
            }
            case 5: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController clearTestInAppSession() : Test InApp Session cleared";
            }
            case 6: {
                this.controller.getClass();
                // This text ends right after the method name and colon and carries no further
                // detail; kinds 7, 10, 11, 13, 14, 15, 17, 20, 24 and 25 do the same.
                return "InApp_9.4.0_InAppController onAppOpen() : ";
            }
            case 7: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showSessionTriggeredInAppIfPossible() : ";
            }
            case 8: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showSessionTriggeredInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
            }
            case 9: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showSessionTriggeredInAppIfPossible() : InApp sync pending.";
            }
            // Kind 10 returns the same text as kind 7.
            case 10: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showSessionTriggeredInAppIfPossible() : ";
            }
            case 11: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController shutDownPeriodicFlush() : ";
            }
            case 12: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController shutDownPeriodicFlush() : Shutting down scheduler.";
            }
            case 13: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController processPendingNudgeCalls() : ";
            }
            // Kind 14 returns the same text as kind 13.
            case 14: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController processPendingNudgeCalls() : ";
            }
            case 15: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onLogout() : ";
            }
            case 16: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onLogoutComplete() : Force Logout, will not sync meta";
            }
            case 17: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onAppBackground() : ";
            }
            case 18: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onAppBackground() : Instance no longer initialised, will not sync data.";
            }
            case 19: {
                // The flag is read when invoke runs, not when the message is created, so a change
                // made between the two shows in the log; this is also the one case that reads a
                // field instead of calling getClass.
                return "InApp_9.4.0_InAppController onAppBackground() : hasSessionChanged: " + this.controller.hasSessionChanged;
            }
            case 20: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onAppClose() : ";
            }
            case 21: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge().";
            }
            case 22: {
                this.controller.getClass();
                // Unlike kind 9, this text also states that the call is queued and will be
                // processed after a successful sync.
                return "InApp_9.4.0_InAppController showNudgeIfPossible() : InApp sync pending. Queueing the call, will be processed after sync is successful.";
            }
            case 23: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showNudgeIfPossible() : will schedule a show nudge request.";
            }
            case 24: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showNudgeIfPossible() : ";
            }
            case 25: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : ";
            }
            case 26: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
            }
            case 27: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : Cannot show in-app, activity is null";
            }
            case 28: {
                this.controller.getClass();
                // Kind 28 covers the orientation check: the in-app is deferred until the current
                // orientation matches the orientation recorded at the first show call on the
                // current screen.
                return "InApp_9.4.0_InAppController showInAppIfPossible() :  showInApp() cannot processed, will be processed only when the current orientation is same as the orientation when the in-app show method was called for the first time on the current screen.";
            }
            default: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign";
            }
        }
    }
}
