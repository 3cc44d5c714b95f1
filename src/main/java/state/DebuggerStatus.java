package state;

/**
 * The debugger screen's status: loading at start, then whether debugger logging is on.
 */
public enum DebuggerStatus {
    /**
     * Stored ordinal() values shift if these constants are reordered.
     */
    LOADING,
    ENABLED,
    DISABLED
}
