/*
 * Builds session-change log text for the observer when invoked. Id 0 reads the controller's paused
 * flag at invoke time, so the text shows the value at logging time, not when the supplier was
 * created. Any other id gives the plain prefix.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import inapp.InAppInstanceProvider;

import java.util.LinkedHashMap;

public final class InAppSessionLogMessage implements Function0 {
    public final int messageId;
    public final InAppUserStateObserver observer;

    public InAppSessionLogMessage(InAppUserStateObserver inAppUserStateObserver, int i) {
        this.messageId = i;
        this.observer = inAppUserStateObserver;
    }

    @Override
    public final Object invoke() {
        InAppUserStateObserver inAppUserStateObserver = this.observer;
        switch (this.messageId) {
            case 0:
                inAppUserStateObserver.getClass();
                LinkedHashMap linkedHashMap = InAppInstanceProvider.metaSyncInstances;
                return "InApp_9.4.0_InAppUserStateObserver showInAppOnSessionChangeIfRequired(): data: "
                        + InAppInstanceProvider.getInAppController(inAppUserStateObserver.sdkInstance).paused;
            default:
                // Both branches dereference the observer first, so a null observer throws
                // NullPointerException.
                inAppUserStateObserver.getClass();
                return "InApp_9.4.0_InAppUserStateObserver showInAppOnSessionChangeIfRequired(): ";
        }
    }
}
