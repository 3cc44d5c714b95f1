package app.parser;

import org.json.JSONObject;

import app.action.Action;
import app.heartbeat.Logger2;

/**
 * Turns one action JSON of a notification button into its action model (call, copy, navigate, snooze ...); an unreadable entry gives null.
 */
public final class ActionParser {
    public Action parse(JSONObject json) {
        try {
            return Logger2.instance.parseAction(json);
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, () -> "PushBase_ActionParser actionFromJson() : ", 4);
            return null;
        }
    }
}
