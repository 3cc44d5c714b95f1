/*
 * Supplies the text of the debugger view model's log entries lazily: invoke picks a method label
 * by caseIndex and combines it with viewModel.tag through HashCombiner.buildString. Callers use 0
 * and 1 for disable entry and failure, 2 for enable failure, 3 and 4 for init entry and failure,
 * and 5 for update entry.
 */
package app.debugger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import util.HashCombiner;

public final class DebuggerLogMessage extends Lambda implements Function0 {
    public final int caseIndex;
    public final DebuggerViewModel viewModel;
    public DebuggerLogMessage(DebuggerViewModel viewModel, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " disableDebuggerLogs(): ");
            case 1:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " disableDebuggerLogs(): ");
            case 2:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " enableDebuggerLogs(): ");
            case 3:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " init(): ");
            case 4:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " init(): ");
            case 5:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " updateDebuggerExpiry(): ");
            // Any index above 5 lands here; callers pass 6 for an updateDebuggerExpiry failure, so
            // it shares case 5's label.
            default:
                return HashCombiner.buildString(new StringBuilder(), viewModel.tag, " updateDebuggerExpiry(): ");
        }
    }
}
