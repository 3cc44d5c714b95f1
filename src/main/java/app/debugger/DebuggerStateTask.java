/*
 * Runs the debugger screen's load and disable work on the SDK task handler, chosen by taskType.
 * Type 0, queued by the view model's constructor, reads the stored log config and the session and
 * sync state through the instance's cached controller and hands them to the view model, queuing an
 * enable task when the stored config is not live. Any other type, used by disableDebuggerLogs,
 * clears the stored config and the session id key and then sets a disabled config and status.
 * Failures are caught and logged with their throwable.
 */
package app.debugger;

import config.DebuggerLogConfig;

import app.internal.SdkInstanceCaches;

import data.DebuggerRepository;

import datasource.LocalDataSource;

import kotlinx.serialization.json.Json;

import app.logging.LogUtils;
import app.logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import app.model.SdkInstance;

import state.DebuggerStatus;

import storage.PreferenceStorage;

public final class DebuggerStateTask implements Runnable {
    public final int taskType;

    public final DebuggerViewModel viewModel;

    public DebuggerStateTask(DebuggerViewModel viewModel, int taskType) {
        this.taskType = taskType;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        DebuggerViewModel viewModel0 = viewModel;
        switch (this.taskType) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewModel0, "this$0");
                DebuggerRepository repository = viewModel0.repository;
                SdkInstance sdkInstance = viewModel0.sdkInstance;
                try {
                    Logger2.log(sdkInstance.tagManager, 0, null, null, new DebuggerLogMessage(viewModel0, 3), 7);
                    LocalDataSource dataSource = repository.localDataSource;
                    Intrinsics.checkNotNullParameter(dataSource.sdkInstance, "sdkInstance");
                    final DebuggerLogConfig logConfig = SdkInstanceCaches.getController(dataSource.context, dataSource.sdkInstance).repository.getDebuggerLogConfig();
                    long time = System.currentTimeMillis();
                    Json json = LogUtils.json;
                    Intrinsics.checkNotNullParameter(logConfig, "debuggerLogConfig");

                    // A config is live only if it is enabled and expires strictly after now: when
                    // expiryTime equals time the check is false, so an expiry reached in this very
                    // millisecond already counts as expired.
                    boolean isEnabled = Boolean.valueOf(logConfig.isLoggingEnabled && logConfig.expiryTime > time).booleanValue();

                    if (isEnabled) {
                        viewModel0.debuggerStatus.i(DebuggerStatus.ENABLED);
                    } else {
                        // Otherwise an enable task is queued, passing the screen's log level as its
                        // argument.
                        viewModel0.sdkInstance.taskHandler.submitRunnable(new DebuggerSessionTask(viewModel0, viewModel0.logLevel, 0));
                    }

                    // logConfig receives the loaded config in both branches; a queued enable task
                    // later hands over its own config.
                    viewModel0.logConfig.i(logConfig);

                    Intrinsics.checkNotNullParameter(dataSource.sdkInstance, "sdkInstance");
                    viewModel0.sessionStateData.i(SdkInstanceCaches.getController(dataSource.context, dataSource.sdkInstance).repository.getSessionStateData());

                    Intrinsics.checkNotNullParameter(dataSource.sdkInstance, "sdkInstance");
                    viewModel0.syncStateData.i(SdkInstanceCaches.getController(dataSource.context, dataSource.sdkInstance).repository.getSyncStateData());

                } catch (Throwable e) {
                    Logger2.log(sdkInstance.tagManager, 1, e, null, new DebuggerLogMessage(viewModel0, 4), 4);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(viewModel0, "this$0");
                DebuggerRepository repository = viewModel0.repository;
                SdkInstance sdkInstance1 = viewModel0.sdkInstance;
                try {
                    Logger2.log(sdkInstance1.tagManager, 0, null, null, new DebuggerLogMessage(viewModel0, 0), 7);

                    // Level 3, disabled, expiry -1: because the load check needs isLoggingEnabled
                    // and an expiry after now, this config can never count as live.
                    final DebuggerLogConfig configToBeSaved = new DebuggerLogConfig(3, false, -1L);

                    // The stored config is removed and the session id key is deleted from
                    // preferences before the view model is told. The cast expects the controller's
                    // data accessor to be a PreferenceStorage, and any other type throws and ends
                    // in the catch below.
                    repository.clearLogConfig();

                    LocalDataSource dataSource = repository.localDataSource;
                    Intrinsics.checkNotNullParameter(dataSource.sdkInstance, "sdkInstance");
                    ((PreferenceStorage) SdkInstanceCaches.getController(dataSource.context, dataSource.sdkInstance).repository.dataAccessor).preferences.removeKey("sdk_debugger_session_id");

                    viewModel0.logConfig.i(configToBeSaved);

                    viewModel0.debuggerStatus.i(DebuggerStatus.DISABLED);

                } catch (Throwable e) {
                    Logger2.log(sdkInstance1.tagManager, 1, e, null, new DebuggerLogMessage(viewModel0, 1), 4);
                }
                break;
            }
        }
    }
}
