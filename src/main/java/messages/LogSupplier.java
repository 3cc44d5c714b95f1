package messages;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the in-app app-state and user-state observers, chosen by kind; owner is the handler that failed or the event being logged.
 */
public final class LogSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public LogSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A kind with no case of its own prints its number and the owner, so the line still shows
        // which call logged it.
        switch (kind) {
            case 3:
                return "InApp_9.4.0_InAppActionHandler handleAction() : ";
            case 8:
                return "InApp_9.4.0_InAppUserStateObserver onSessionChanged() : posting " + owner;
            case 21:
                return "PushBase_9.2.2_PushBaseAppStateObserver onStateChange() : ";
            default:
                return "InApp_9.4.0_LogSupplier " + kind + " : " + owner;
        }
    }
}
