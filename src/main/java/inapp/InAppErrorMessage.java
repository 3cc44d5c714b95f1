package inapp;

import kotlin.jvm.functions.Function0;

/**
 * Log text of a failed in-app trigger hand-off of a tracked event (inapp.TriggeredInAppHandler).
 */
public final class InAppErrorMessage implements Function0 {
    public final TriggeredInAppHandler handler;
    public final int kind;

    public InAppErrorMessage(TriggeredInAppHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    /**
     * The same text for every kind; handler and kind are not read.
     */
    @Override
    public final Object invoke() {
        return "InApp_9.4.0_TriggeredInAppHandler onEventTracked() : ";
    }
}
