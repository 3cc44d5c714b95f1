package app.logging;

// What turned an instance's remote logging on: the remote config, or the SDK debugger.
public enum LogSource {
    /**
     * InitTask checks only for REMOTE_CONFIG; any other source applies the stored debugger config.
     */
    REMOTE_CONFIG,
    SDK_DEBUGGER
}
