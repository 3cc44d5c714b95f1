package actions;

import actiontypes.ActionType;

/**
 * An action sent to an ActionHandler, carrying only its type.
 */
public final class ActionEvent {
    public final ActionType type;

    /**
     * The type is stored as given. It is not checked for null.
     */
    public ActionEvent(ActionType type) {
        this.type = type;
    }
}
