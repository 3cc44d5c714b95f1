package app.action;

import org.json.JSONObject;

/**
 * Base for subclasses that are constructed without an action type or payload: they get an empty
 * type and an empty payload.
 */
public abstract class PlaceholderAction extends Action {
    protected PlaceholderAction() {
        super("", new JSONObject());
    }

    /** An action with no value of its own (dismiss): it keeps the type and payload of the parsed action. */
    public PlaceholderAction(Action action) {
        super(action.actionType, action.payload);
    }
}
