/*
 * Reuses an existing action's type and payload and adds two int values, remindAfterHours and
 * remindTomorrowAt, which are stored as given with no range check.
 */
package app.action;

public final class RemindLaterAction extends Action {
    public RemindLaterAction(Action action, int remindAfterHours, int remindTomorrowAt) {
        super(action.actionType, action.payload);
        this.remindAfterHours = remindAfterHours;
        this.remindTomorrowAt = remindTomorrowAt;
    }

    public final int remindAfterHours;
    public final int remindTomorrowAt;

    @Override
    public final String toString() {
        // Output has the form RemindLaterAction(actionType=t, payload={...}, remindAfterHours=2,
        // remindTomorrowAt=9) for values 2 and 9.
        StringBuilder sb = new StringBuilder("RemindLaterAction(actionType=");
        sb.append(actionType);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", remindAfterHours=");
        sb.append(remindAfterHours);
        sb.append(", remindTomorrowAt=");
        return sb.append(remindTomorrowAt).append(')').toString();
    }
}
