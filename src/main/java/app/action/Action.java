/*
 * Holds an action's type string and its JSON payload as public final fields; the constructor
 * rejects a null for either, and toString prints both.
 */
package app.action;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class Action {

    public Action(String actionType, JSONObject payload) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.actionType = actionType;
        this.payload = payload;
    }

    public final String actionType;
    public final JSONObject payload;

    @Override
    public String toString() {
        return "Action(actionType='" + actionType + "', payload=" + payload + ')';
    }
}
