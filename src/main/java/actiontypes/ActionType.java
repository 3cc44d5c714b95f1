// The types of ActionEvent.
package actiontypes;

public enum ActionType {
    DISMISS
}
