package notifier;

import events.SessionEventDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the state notifier when telling the observers of a tracked event fails.
 */
public final class NotifierErrorMessage implements Function0 {
    public final SessionEventDispatcher notifier;
    public final int kind;

    public NotifierErrorMessage(SessionEventDispatcher notifier, int kind) {
        this.notifier = notifier;
        this.kind = kind;
    }

    /**
     * Every kind gives the same text; notifier and kind are stored but not read here.
     */
    @Override
    public final Object invoke() {
        return "Core_StateNotifier onEventTracked() : ";
    }
}
