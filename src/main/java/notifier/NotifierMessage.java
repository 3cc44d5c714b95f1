package notifier;

import events.SessionEventDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the state notifier when a tracked event is sent to the observers.
 */
public final class NotifierMessage implements Function0 {
    public final SessionEventDispatcher notifier;
    public final Object data;
    public final int kind;

    public NotifierMessage(SessionEventDispatcher notifier, Object data, int kind) {
        this.notifier = notifier;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // String concatenation prints a null data as "null". notifier and kind are not read here.
        return "Core_StateNotifier onEventTracked() : " + data;
    }
}
