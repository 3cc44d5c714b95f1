package app.inputhelper;

import app.debugger2.CancelAlarmTask;
import app.trigger.DataSecurityConfig;

// The core's trigger-evaluator manager: the module handler, loaded once by reflection when first read (null when the module is not integrated).
public final class DebuggerLogs {
    /**
     * Set once when the class initialises and never retried; a null stays for the process.
     */
    public static final DataSecurityConfig lazyInstance = (DataSecurityConfig) new CancelAlarmTask(6).invoke();

    private DebuggerLogs() {
    }
}
