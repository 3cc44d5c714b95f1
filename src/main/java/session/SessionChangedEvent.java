package session;

import org.json.JSONObject;

/**
 * The event posted to the in-app views when the user session changes while the app is in the foreground: its name and the new session's data.
 */
public final class SessionChangedEvent {
    public final String name;
    public final JSONObject payload;

    /**
     * The JSONObject is held by reference, so later changes to it show in this event.
     */
    public SessionChangedEvent(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "SessionChangedEvent(name=" + name + ", payload=" + payload + ")";
    }
}
