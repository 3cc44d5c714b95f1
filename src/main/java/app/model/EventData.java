// A tracked event as in-app triggers see it: its name, attributes and when it happened.
package app.model;

import org.json.JSONObject;

public final class EventData {
    public final String eventName;
    public final JSONObject attributes;
    public final long time;

    public EventData(String eventName, JSONObject attributes, long time) {
        this.eventName = eventName;
        this.attributes = attributes == null ? new JSONObject() : attributes;
        this.time = time;
    }

    @Override
    public String toString() {
        return "EventData(eventName=" + eventName + ", attributes=" + attributes + ", time=" + time + ")";
    }
}
