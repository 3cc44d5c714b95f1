package app.debugger2;

// The core's SDK-debugger manager: the debugger module's handler, loaded once by reflection when first read (null when the module is absent).
public final class DebuggerManager {
    /**
     * Runs once, at class initialization, so the lookup happens a single time per process however
     * often the field is read.
     */
    public static final Object lazyInstance = new CancelAlarmTask(0).invoke();

    private DebuggerManager() {
    }
}
