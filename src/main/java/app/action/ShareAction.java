/*
 * Keeps an existing action's type and payload and adds the content to share, stored as given
 * without a null check.
 */
package app.action;

public final class ShareAction extends Action {
    public ShareAction(Action action, String content) {
        super(action.actionType, action.payload);
        this.content = content;
    }

    public final String content;

    @Override
    public final String toString() {
        return "ShareAction(actionType=" + actionType + ", payload=" + payload + ", content='" + content + "')";
    }
}
