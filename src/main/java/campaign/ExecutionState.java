package campaign;

/**
 * What a secondary node of a trigger path asks of its event: that it happened, or that it did not happen within the wait.
 */
public enum ExecutionState {
    HAS_EXECUTED,
    /**
     * A HAS_NOT_EXECUTED path has no event to match, so a delayed job evaluates it.
     */
    HAS_NOT_EXECUTED
}
