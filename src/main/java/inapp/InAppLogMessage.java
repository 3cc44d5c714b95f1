package inapp;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the in-app trigger hand-off of a tracked event (inapp.TriggeredInAppHandler).
 */
public final class InAppLogMessage implements Function0 {
    public final int kind;
    public final TriggeredInAppHandler handler;
    public final Object event;

    public InAppLogMessage(int kind, TriggeredInAppHandler handler, Object event) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    /**
     * kind and handler are not read. A null event prints as "null".
     */
    @Override
    public final Object invoke() {
        return "InApp_9.4.0_TriggeredInAppHandler onEventTracked() : " + event;
    }
}
