/*
 * Provides log messages for showing a test in-app campaign as a no-argument function, and each
 * text is built only when invoke runs. The index passed to the constructor selects the message,
 * and the held object is only checked for null before a constant string is returned.
 */
package app.inapp2;

import com.xiaomi.push.service.H_2;

import kotlin.jvm.functions.Function0;

public final class ShowTestInAppLogMessages implements Function0 {

    public final int caseIndex;

    public ShowTestInAppLogMessages(H_2 showTestInApp, int index) {
        this.caseIndex = index;
        this.showTestInApp = showTestInApp;
    }

    public final H_2 showTestInApp;

    @Override
    public final Object invoke() {
        // Indices 0 to 3 describe the show flow: start, empty campaign id, completion and a bare
        // prefix. Indices 4 to 6 say why display was refused, and any index above 6 or below 0
        // falls to the activity-null message.
        switch (this.caseIndex) {
            case 0:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp show() : processing test in-app";
            case 1:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp show() : Empty campaign id. Cannot show test in-app.";
            case 2:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp show() : Completed showing test-inapp";
            case 3:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp show() : ";
            case 4:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp displayTestInAppIfPossible() : selfHandledListener is null";
            case 5:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app. View creation failed.";
            case 6:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app in the current orientation.";
            default:
                this.showTestInApp.getClass();
                return "InApp_9.4.0_ShowTestInApp displayTestInAppIfPossible() : activity is null.";
        }
    }
}
