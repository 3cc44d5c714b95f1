/*
 * Wraps an existing action's type and payload together with the text to copy, which is stored
 * unchecked and may be null.
 */
package app.action;

public final class CopyAction extends Action {
    public CopyAction(Action action, String textToCopy) {
        super(action.actionType, action.payload);
        this.textToCopy = textToCopy;
    }

    public final String textToCopy;

    @Override
    public final String toString() {
        return "CopyAction(actionType=" + actionType + ", payload=" + payload + ", textToCopy='" + textToCopy + "')";
    }
}
