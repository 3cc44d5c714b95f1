/*
 * Builds the state notifier's log lines on demand. The two-argument constructor leaves payload
 * null for the texts that never print one.
 */
package events;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the state notifier (events.SessionEventDispatcher and its registry calls), chosen by index.
 */
public final class SessionLogMessage implements Function0 {
    public final SessionEventDispatcher dispatcher;
    public final EventPayload payload;
    public final int index;

    /**
     * Used for indexes 0 to 2, whose texts never read payload, so the null never reaches a log
     * line.
     */
    public SessionLogMessage(SessionEventDispatcher dispatcher, int index) {
        this(dispatcher, null, index);
    }

    public SessionLogMessage(SessionEventDispatcher dispatcher, EventPayload payload, int index) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Index 3 is the per-dispatch trace, and every other index past 2 gives the
        // observer-failure text. Both print the payload through its toString, which lists type,
        // isAsync and data.
        switch (index) {
            case 0:
                return "Core_StateNotifier addObserver() : ";
            case 1:
                return "Core_StateNotifier onLogoutStarted() : ";
            case 2:
                return "Core_StateNotifier onLogoutCompleted() : ";
            case 3:
                return "Core_StateNotifier dispatch() : " + payload;
            default:
                return "Core_StateNotifier dispatch() : observer failed for " + payload;
        }
    }
}
