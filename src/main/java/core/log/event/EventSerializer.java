package core.log.event;

import org.json.JSONObject;

/**
 * Turns a tracked event's attributes into the JSON a campaign request sends.
 */
public final class EventSerializer {
    private EventSerializer() {
    }

    /**
     * A copy of the attributes, so the request does not share the event's object; null for none.
     */
    public static JSONObject toJson(JSONObject attributes) {
        // No attributes give null, not an empty object.
        if (attributes == null) {
            return null;
        }
        try {
            // Parsing the text again gives a separate deep copy. Attributes that cannot be read
            // give an empty object.
            return new JSONObject(attributes.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
