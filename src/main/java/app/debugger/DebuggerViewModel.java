/*
 * Holds the debugger screen's state in four holders and turns its public calls into tasks on the
 * SDK task handler: enabling and expiry updates go to DebuggerSessionTask, while loading and
 * disabling go to DebuggerStateTask. No public method does any storage work itself; the tasks
 * write their results into the holders.
 */
package app.debugger;

import androidx.lifecycle.D_2;
import androidx.lifecycle.V_2;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

import state.DebuggerStatus;

import data.DebuggerRepository;

public final class DebuggerViewModel extends V_2 {
    public final int logLevel;

    public final SdkInstance sdkInstance;

    public final DebuggerRepository repository;

    public final String tag;

    public final D_2 debuggerStatus;

    public final D_2 logConfig;

    public final D_2 sessionStateData;

    public final D_2 syncStateData;

    public DebuggerViewModel(int logLevel, SdkInstance sdkInstance, DebuggerRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.logLevel = logLevel;
        this.sdkInstance = sdkInstance;
        this.repository = repository;
        this.tag = "SDKDebugger_2.0.0_DebuggerViewModel";

        // Status starts as LOADING and keeps that value until a task replaces it. All holders are
        // created before the load task is queued below, because that task writes into them.
        this.debuggerStatus = new D_2(DebuggerStatus.LOADING);
        this.logConfig = new D_2();
        this.sessionStateData = new D_2();
        this.syncStateData = new D_2();

        DebuggerStateTask task = new DebuggerStateTask(this, 0);
        sdkInstance.taskHandler.submitRunnable(task);
    }

    /** Turns debugger logging on at the given level for the next 120 minutes. */
    public final void enableDebuggerLogs(int logLevel) {
        sdkInstance.taskHandler.submitRunnable(new DebuggerSessionTask(this, logLevel, 0));
    }

    /** Moves the running session's expiry to 120 minutes from now. */
    public final void updateDebuggerExpiry(int logLevel) {
        sdkInstance.taskHandler.submitRunnable(new DebuggerSessionTask(this, logLevel, 1));
    }

    /**
     * Queues the disable task, which clears the stored logging state and sets DISABLED.
     */
    public final void disableDebuggerLogs() {
        sdkInstance.taskHandler.submitRunnable(new DebuggerStateTask(this, 1));
    }
}
