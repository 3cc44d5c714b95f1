/*
 * Keeps an existing action's type and payload and adds hoursAfterClick, an int stored without
 * range checks, so zero or negative values pass through.
 */
package app.action;

public final class SnoozeAction extends Action {
    public SnoozeAction(Action action, int hoursAfterClick) {
        super(action.actionType, action.payload);
        this.hoursAfterClick = hoursAfterClick;
    }

    public final int hoursAfterClick;

    @Override
    public final String toString() {
        // For hoursAfterClick 3 the text ends in ", hoursAfterClick=3)".
        StringBuilder sb = new StringBuilder("SnoozeAction(actionType=");
        sb.append(actionType);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", hoursAfterClick=");
        return sb.append(hoursAfterClick).append(')').toString();
    }
}
