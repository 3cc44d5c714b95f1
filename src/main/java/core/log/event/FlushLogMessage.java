/*
 * Builds a log string naming a tracked event, picked by kind and produced only when invoke() runs.
 * Kind 0 reports that data is being flushed for the event; any other kind reports that the event
 * cannot be tracked. Both branches read event.name, so a null event throws.
 */
package core.log.event;

import kotlin.jvm.functions.Function0;
import model.TrackedEvent;
import app.tasks.EventHandler;

public final class FlushLogMessage implements Function0 {
    public final int kind;
    public final EventHandler handler;
    public final TrackedEvent event;

    public FlushLogMessage(EventHandler handler, TrackedEvent event, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    handler.getClass();
                    return "Core_EventHandler flushIfRequired() : flushing data, event: " + event.name;
                }
            default:
                {
                    handler.getClass();
                    return "Core_EventHandler trackEvent() : Cannot track event " + event.name;
                }
        }
    }
}
