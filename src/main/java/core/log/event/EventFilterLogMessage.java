/*
 * Builds a shouldTrackEvent() log string for an event name, picked by kind and produced only when
 * invoke() runs. Kind 0 says the event is not whitelisted under GDPR; every other kind, such as 1
 * or -1, says it is blacklisted.
 */
package core.log.event;

import kotlin.jvm.functions.Function0;
import app.tasks.EventHandler;

public final class EventFilterLogMessage implements Function0 {
    public final int kind;
    public final EventHandler handler;
    public final String eventName;

    public EventFilterLogMessage(EventHandler handler, String eventName, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // A null handler makes this call throw before any text is built.
                    handler.getClass();
                    return "Core_EventHandler shouldTrackEvent(): " + this.eventName + " is not whitelisted in gdpr";
                }
            default:
                {
                    handler.getClass();
                    return "Core_EventHandler shouldTrackEvent(): " + this.eventName + " event is blacklisted";
                }
        }
    }
}
