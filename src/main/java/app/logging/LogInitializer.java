/*
 * Sets up persistent logging for SDK instances and keeps its set-up state in static fields.
 * initialiseInstance does two kinds of registration. Once per process, it registers this listener
 * and a SwitchableLogAdapter that writes to every instance. Once per instance, it adds a
 * PersistentLogAdapter to that instance's logger. enableRemoteLogging reaches it from the current
 * settings and saves a config that never expires. syncLogConfig reaches it from a stored,
 * unexpired config. Lifecycle events queue a log sync task for each enabled instance.
 */
package app.logging;

import app.internal.InitTask;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;

import app.model.SdkInstance;

import logsupport.LogListeners;
import logsupport.LogSupplier;

import app.lifecycle.SdkLifecycleListener;

import state.SdkConfigUpdater;

import config.DebuggerLogConfig;
import app.logging.LogSource;

import settings.LogSettings;

import sync.LogSyncTask;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import inapp.ResourceWrapper;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class LogInitializer implements SdkLifecycleListener {
    /**
     * This is set after the first initialiseInstance call, and it guards the process-wide
     * registrations so they happen once.
     */
    public static boolean isInitialised;
    public static final LogInitializer instance = new LogInitializer();
    public static final Object lock = new Object();
    /**
     * Each key is an SdkInstance mapped to TRUE once its persistent adapter is added. A missing
     * key means the instance is not yet initialised.
     */
    public static final LinkedHashMap initialisedInstances = new LinkedHashMap();

    @Override // lifecycle.SdkLifecycleListener
    public final void onLifecycleEvent(Context context) {
        for (SdkInstance sdkInstance : (Collection<SdkInstance>) InstanceMap.getAllInstances().values()) {
            // Only instances whose current log settings are enabled get a sync task, and each task
            // runs on that instance's own task handler.
            if (sdkInstance.stateConfig.logSettings.isEnabled) {
                LogSyncTask logSyncTask = new LogSyncTask(context, sdkInstance, 1);
                sdkInstance.taskHandler.executeRunnable(logSyncTask);
            }
        }
    }

    public final void enableRemoteLogging(Context context, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, new LogSupplier(19), 7);
        LogSettings logSettings = sdkInstance.stateConfig.logSettings;
        // An instance already in initialisedInstances is skipped, so its config is not saved
        // again. Saving with expiry -1 marks the config as never expiring.
        if (logSettings.isEnabled && ((Boolean) initialisedInstances.get(sdkInstance)) == null) {
            initialiseInstance(context, sdkInstance);
            SdkInstanceCaches.getController(context, sdkInstance).saveDebuggerLogConfig(new DebuggerLogConfig(logSettings.level, true, -1L));
        }
    }

    public final void initialiseInstance(Context context, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, new LogSupplier(20), 7);
        if (!isInitialised) {
            Logger2.log(sdkInstance.tagManager, 0, null, null, new LogSupplier(21), 7);
            LogListeners.listeners.add(this);
            SwitchableLogAdapter switchableLogAdapter = new SwitchableLogAdapter(context);
            ResourceWrapper adapterRegistry = Logger2.adapterRegistry;
            adapterRegistry.getClass();
            try {
                ((HashSet) adapterRegistry.wrapped).add(switchableLogAdapter);
            } catch (Throwable unused) {
            }
            isInitialised = true;
        }
        if (((Boolean) initialisedInstances.get(sdkInstance)) == null) {
            Logger2.log(sdkInstance.tagManager, 0, null, null, new LogSupplier(22), 7);
            PersistentLogAdapter persistentLogAdapter = new PersistentLogAdapter(context, sdkInstance);
            Logger2 logger2 = sdkInstance.tagManager;
            logger2.getClass();
            try {
                Set adapters = logger2.adapters;
                adapters.add(persistentLogAdapter);
            } catch (Throwable unused) {
            }
            initialisedInstances.put(sdkInstance, Boolean.TRUE);
        }
    }

    public final void syncLogConfig(Context context, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.tagManager, 0, null, null, new LogSupplier(18), 7);
        DebuggerLogConfig debuggerLogConfig = SdkInstanceCaches.getController(context, sdkInstance).repository.getDebuggerLogConfig();
        if (debuggerLogConfig.isLoggingEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            long expiryTime = debuggerLogConfig.expiryTime;
            // An expiry time of -1 never expires.
            if (expiryTime > currentTimeMillis || expiryTime == -1) {
                initialiseInstance(context, sdkInstance);
                // Copies the stored level into the instance's state config with logging switched
                // on. PersistentLogAdapter then passes messages at or below that level.
                sdkInstance.stateConfig = SdkConfigUpdater.withLogSettings(sdkInstance.stateConfig, new LogSettings(debuggerLogConfig.level, true));
            }
        }
    }

    public static void scheduleStartup(final Context context, final SdkInstance sdkInstance, final LogSource logSource) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        InitTask task = new InitTask(sdkInstance, logSource, context, 13);
        // The startup work runs on the instance's task handler rather than the caller's thread.
        sdkInstance.taskHandler.executeRunnable(task);
    }
}
