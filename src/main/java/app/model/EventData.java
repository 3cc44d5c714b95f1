package app.model;

import org.json.JSONObject;

/**
 * A tracked event as in-app triggers see it: its name, attributes and when it happened.
 */
public final class EventData {
    public final String eventName;
    public final JSONObject attributes;
    public final long time;

    public EventData(String eventName, JSONObject attributes, long time) {
        this.eventName = eventName;
        // A null attributes object becomes an empty one, so readers never see null.
        this.attributes = attributes == null ? new JSONObject() : attributes;
        this.time = time;
    }

    /**
     * From a tracked event's attributes (kotlinx JSON), as the event tracker hands events to the
     * trigger evaluator.
     */
    public EventData(String eventName, kotlinx.serialization.json.JsonObject attributes, long time) {
        this(eventName, toJSONObject(attributes), time);
    }

    private static JSONObject toJSONObject(kotlinx.serialization.json.JsonObject attributes) {
        try {
            // Converts by way of JSON text. If org.json cannot parse it, the result is an empty
            // object and all attributes are dropped.
            return attributes == null ? new JSONObject() : new JSONObject(attributes.toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return "EventData(eventName=" + eventName + ", attributes=" + attributes + ", time=" + time + ")";
    }
}
