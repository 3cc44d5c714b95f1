package eventlog;

import app.tasks.EventHandler;

import kotlin.jvm.functions.Function0;

import model.TrackedEvent;

/**
 * Log text of the core event tracker when an event is over the size limit (199,680 UTF-8 bytes).
 */
public final class EventSizeMessage implements Function0 {
    public final EventHandler handler;
    public final TrackedEvent event;
    public final int size;
    public final int kind;

    public EventSizeMessage(EventHandler handler, TrackedEvent event, int size, int kind) {
        this.handler = handler;
        this.event = event;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The limit is fixed in the text as 199680, that is 195 × 1024, and is not read from
        // elsewhere.
        return "Core_EventHandler trackEvent() : Event size of " + size + " bytes exceeds the limit of 199680 bytes, cannot track event " + event.name;
    }
}
