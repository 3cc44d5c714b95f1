package crash;

import android.content.Context;

import app.debugger2.CancelAlarmTask;
import app.heartbeat.Logger2;
import app.internal.InstanceMap;
import app.internal.TaskRunner;
import app.lifecycle.SdkLifecycleListener;
import app.model.SdkInstance;

import logsupport.LogListeners;

/**
 * The SDK's crash tracker, registered once per process at the start when crash tracking is
 * enabled: its uncaught exception handler stores the SDK's crashes, and each time the app goes to
 * the background every instance's stored crashes are uploaded (TaskRunner kind 7).
 */
public final class CrashTrackerManager implements SdkLifecycleListener {
    public static final CrashTrackerManager instance = new CrashTrackerManager();
    private boolean isRegistered;

    /**
     * Synchronized with the isRegistered check, so the handler is installed once per process. A
     * second handler would wrap the first and store each crash twice.
     */
    public synchronized void register(Context context) {
        try {
            if (isRegistered) {
                return;
            }
            registerUnCaughtExceptionHandler(context.getApplicationContext());
            LogListeners.listeners.add(this);
            // Set only after both steps, so if adding the listener throws, a later call installs
            // the handler again.
            isRegistered = true;
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, new CancelAlarmTask(4), 4);
        }
    }

    private void registerUnCaughtExceptionHandler(Context context) {
        try {
            // The new handler keeps the current default and hands every throwable on to it.
            Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, new CancelAlarmTask(5), 4);
        }
    }

    @Override
    public void onLifecycleEvent(Context context) {
        // Each upload is queued on that instance's own task handler.
        for (Object sdkInstance : InstanceMap.getAllInstances().values()) {
            ((SdkInstance) sdkInstance).taskHandler.executeRunnable(new TaskRunner(new CrashReporter(context, (SdkInstance) sdkInstance), 7));
        }
    }
}
