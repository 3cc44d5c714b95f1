// The debugger screen's status: loading at start, then whether debugger logging is on.
package state;

public enum DebuggerStatus {
    LOADING,
    ENABLED,
    DISABLED
}
