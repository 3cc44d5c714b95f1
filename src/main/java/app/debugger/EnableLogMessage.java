package app.debugger;

import functions.MessageSupplier;

import runtime.Lambda;

/**
 * Builds the enable log line on demand, so the text is only made if the line is logged.
 */
public final class EnableLogMessage extends Lambda implements MessageSupplier {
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
