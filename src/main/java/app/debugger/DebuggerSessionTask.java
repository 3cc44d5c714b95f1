/*
 * Runs the debugger screen's enable and expiry-update work as a task that DebuggerViewModel queues
 * on the SDK task handler with a log level and a task type. Type 0 writes a fresh session id and a
 * two-hour log config to the repository, schedules log startup with the SDK_DEBUGGER source, and
 * then hands the config and the ENABLED status to the view model. Any other type builds a config
 * with a new two-hour expiry, hands it to logConfig, and stores it with a new session id when a
 * value can be read back. Every failure is caught, logged with its throwable and swallowed.
 */
package app.debugger;

import androidx.lifecycle.C_2;

import config.DebuggerLogConfig;
import app.logging.LogSource;

import data.DebuggerRepository;

import datasource.LocalDataSource;

import java.util.UUID;

import app.logging.LogInitializer;
import app.logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import app.model.SdkInstance;

import state.DebuggerStatus;

public final class DebuggerSessionTask implements Runnable {
    /**
     * 0 selects the enable path; every other value, such as the 1 sent by updateDebuggerExpiry,
     * selects the update path.
     */
    public final int taskType;

    public final DebuggerViewModel viewModel;

    public final int logLevel;

    public DebuggerSessionTask(DebuggerViewModel viewModel, int logLevel, int taskType) {
        this.taskType = taskType;
        this.viewModel = viewModel;
        this.logLevel = logLevel;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                int logLevel0 = logLevel;
                DebuggerViewModel viewModel0 = viewModel;
                Intrinsics.checkNotNullParameter(viewModel0, "this$0");
                SdkInstance sdkInstance = viewModel0.sdkInstance;
                DebuggerRepository repository = viewModel0.repository;
                try {
                    Logger2.log(sdkInstance.tagManager, 0, null, null, new EnableLogMessage(viewModel0, logLevel0), 7);
                    // 120 * 60 * 1000 is 7,200,000 ms, so the config expires two hours after this
                    // moment.
                    long expireAt = System.currentTimeMillis() + (120 * 60 * 1000);
                    final DebuggerLogConfig configToStore = new DebuggerLogConfig(logLevel0, true, expireAt);
                    // The id is the current time in milliseconds, a dash and a random UUID, for
                    // example "12345-" followed by the UUID text, so repeated enables get distinct
                    // ids.
                    final String code = System.currentTimeMillis() + "-" + UUID.randomUUID();
                    repository.storeSessionId(code);
                    repository.storeLogConfig(configToStore);
                    LocalDataSource dataSource = repository.localDataSource;
                    LogInitializer.scheduleStartup(dataSource.context, dataSource.sdkInstance, LogSource.SDK_DEBUGGER);

                    // The view model gets the config and the ENABLED status only after storage and
                    // scheduling have returned; if any earlier step throws, neither one is
                    // updated.
                    viewModel0.logConfig.i(configToStore);
                    viewModel0.debuggerStatus.i(DebuggerStatus.ENABLED);
                } catch (Throwable e) {
                    Logger2.log(sdkInstance.tagManager, 1, e, null, new DebuggerLogMessage(viewModel0, 2), 4);
                }
                break;
            }
            default: {
                int logLevel1 = logLevel;
                DebuggerViewModel viewModel1 = viewModel;
                Intrinsics.checkNotNullParameter(viewModel1, "this$0");
                DebuggerRepository repository = viewModel1.repository;
                SdkInstance sdkInstance = viewModel1.sdkInstance;
                try {
                    Logger2.log(sdkInstance.tagManager, 0, null, null, new DebuggerLogMessage(viewModel1, 5), 7);
                    DebuggerLogConfig configToStore = new DebuggerLogConfig(logLevel1, true, System.currentTimeMillis() + (120 * 60 * 1000));
                    viewModel1.logConfig.i(configToStore);

                    // the live data holds C_2.k while no value has been set
                    Object storedValue = viewModel1.logConfig.e;
                    DebuggerLogConfig currentConfig = (DebuggerLogConfig) (storedValue == C_2.k ? null : storedValue);
                    if (currentConfig != null) {
                        final DebuggerLogConfig configToStore0 = new DebuggerLogConfig(logLevel1, true, configToStore.expiryTime);

                        repository.storeLogConfig(configToStore0);
                        final String code = System.currentTimeMillis() + "-" + UUID.randomUUID();
                        repository.storeSessionId(code);
                    }
                } catch (Throwable e) {
                    Logger2.log(sdkInstance.tagManager, 1, e, null, new DebuggerLogMessage(viewModel1, 6), 4);
                }
                break;
            }
        }
    }
}
