/*
 * Builds log text for an observer event when invoked, appending the payload through string
 * concatenation. A null payload therefore prints as "null". Id 0 labels the text as a state
 * change, and any other id labels it as a session-change check.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import events.EventPayload;

public final class InAppStateLogMessage implements Function0 {
    public final EventPayload data;
    public final int messageId;
    public final InAppUserStateObserver observer;

    public InAppStateLogMessage(InAppUserStateObserver inAppUserStateObserver, EventPayload eventPayload, int i) {
        this.messageId = i;
        this.observer = inAppUserStateObserver;
        this.data = eventPayload;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // getClass() acts only as a null check on the observer, and the default branch
                // does the same.
                this.observer.getClass();
                return "InApp_9.4.0_InAppUserStateObserver onStateChange(): data: " + this.data;
            default:
                this.observer.getClass();
                return "InApp_9.4.0_InAppUserStateObserver showInAppOnSessionChangeIfRequired(): data: " + this.data;
        }
    }
}
