package campaign;

import org.json.JSONObject;

/**
 * A tracked event as the trigger evaluator matches it: the event name and its attributes merged with the user's.
 */
public final class TriggerEvent {
    public final String name;
    public final JSONObject attributes;

    public TriggerEvent(String name, JSONObject attributes) {
        this.name = name;
        // A null attributes object becomes an empty one, so matchers can read keys without a null
        // check.
        this.attributes = attributes == null ? new JSONObject() : attributes;
    }

    @Override
    public String toString() {
        return "TriggerEvent(name=" + name + ", attributes=" + attributes + ')';
    }
}
