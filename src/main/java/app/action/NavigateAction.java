/*
 * Reuses an existing action's type and payload and adds where to navigate: a navigation type, a
 * URL and a Bundle of key-value extras, none null-checked.
 */
package app.action;

import android.os.Bundle;

public final class NavigateAction extends Action {
    public NavigateAction(Action action, String navigationType, String navigationUrl, Bundle keyValue) {
        super(action.actionType, action.payload);
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        // The Bundle is stored by reference, so later changes made by the caller show through this
        // field.
        this.keyValue = keyValue;
    }

    public final String navigationType;
    public final String navigationUrl;
    public final Bundle keyValue;

    @Override
    public final String toString() {
        return "NavigateAction(actionType=" + actionType + ", payload=" + payload + ", navigationType='" + navigationType + "', navigationUrl='" + navigationUrl + "', keyValue=" + keyValue + ')';
    }
}
