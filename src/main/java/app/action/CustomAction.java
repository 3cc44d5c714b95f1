/*
 * Reuses the type and payload of an existing action and attaches a custom payload string, stored
 * as given without a null check.
 */
package app.action;

public final class CustomAction extends Action {
    public CustomAction(Action action, String customPayload) {
        super(action.actionType, action.payload);
        this.customPayload = customPayload;
    }

    public final String customPayload;

    @Override
    public final String toString() {
        return "CustomAction(actionType=" + actionType + ", payload=" + payload + ", customPayload='" + customPayload + "')";
    }
}
