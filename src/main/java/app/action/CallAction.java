/*
 * Copies the type and payload of an existing action and adds the number it carries, stored as
 * given with no null check.
 */
package app.action;

public final class CallAction extends Action {
    public CallAction(Action action, String number) {
        super(action.actionType, action.payload);
        this.number = number;
    }

    public final String number;

    @Override
    public final String toString() {
        return "CallAction(actionType=" + actionType + ", payload=" + payload + ", number='" + number + "')";
    }
}
