package actiontypes;

/**
 * The types of ActionEvent.
 */
public enum ActionType {
    /**
     * An ActionEvent carries one of these; DISMISS is the only value.
     */
    DISMISS
}
