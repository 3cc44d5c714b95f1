/*
 * Supplies fixed trackEvent() and shouldTrackEvent() log strings for an event handler, chosen by
 * kind and built only when invoke() runs. Kinds 0 to 4 map to trackEvent() messages, and any other
 * kind falls to the data-tracking opted-out message. Only kind 2 reads state, asking the handler
 * for its cache counter.
 */
package core.log.event;

import kotlin.jvm.functions.Function0;
import app.tasks.EventHandler;

public final class TrackEventLogMessage implements Function0 {
    public final int kind;
    public final EventHandler handler;

    public TrackEventLogMessage(EventHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.handler.getClass();
                    return "Core_EventHandler trackEvent(): ";
                }
            case 1:
                {
                    this.handler.getClass();
                    return "Core_EventHandler trackEvent() : Sdk disabled or Storage and Network calls are disabled";
                }
            case 2:
                {
                    // Kind 2 is the only message whose text changes between calls. It calls
                    // getCacheCounter() at invoke time, so a counter of 3 yields
                    // "Core_EventHandler trackEvent() : Cache counter 3".
                    EventHandler handler = this.handler;
                    handler.getClass();
                    return "Core_EventHandler trackEvent() : Cache counter " + handler.getCacheCounter();
                }
            case 3:
                {
                    this.handler.getClass();
                    return "Core_EventHandler trackEvent() : Batch count reached will flush events";
                }
            case 4:
                {
                    this.handler.getClass();
                    return "Core_EventHandler trackEvent() : ";
                }
            default:
                {
                    this.handler.getClass();
                    return "Core_EventHandler shouldTrackEvent(): data tracking opted-out";
                }
        }
    }
}
