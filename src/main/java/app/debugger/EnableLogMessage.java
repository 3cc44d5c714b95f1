/*
 * Lazily builds the enable log line from the view model's tag and the requested level, for example
 * the tag followed by " enableDebuggerLogs(): logLevel = 4".
 */
package app.debugger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EnableLogMessage extends Lambda implements Function0 {
    public final DebuggerViewModel viewModel;

    public final int logLevel;

    public EnableLogMessage(DebuggerViewModel viewModel, int logLevel) {
        super(0);
        this.viewModel = viewModel;
        this.logLevel = logLevel;
    }

    @Override
    public final Object invoke() {
        return viewModel.tag + " enableDebuggerLogs(): logLevel = " + logLevel;
    }
}
