package crash;

import android.content.Context;

import app.heartbeat.Logger2;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.sync.MultiSourceMessage;

/**
 * The SDK's uncaught exception handler: a throwable that comes from the SDK's code is stored for
 * each instance that tracks crashes (the crash upload sends it later); every throwable is then
 * handed on to the handler that was there before.
 */
public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    // Packages of the platform and of the libraries; other classes are the SDK's or the host app's.
    private static final String[] OUTSIDE_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "dalvik.", "libcore.", "android.",
            "androidx.", "kotlin.", "kotlinx.", "com.android.", "com.google.", "org."};

    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashExceptionHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Logged before any check, so every uncaught throwable leaves a trace.
            Logger2.logWithDefaults(0, null, null, new MultiSourceMessage(5, this, thread), 7);
            if (isFromSdk(throwable)) {
                // Each instance is offered the throwable, and processException keeps it only where
                // crash tracking is on.
                for (Object instance : InstanceMap.getAllInstances().values()) {
                    processException((SdkInstance) instance, throwable);
                }
            }
        } finally {
            // In finally, so the earlier handler always gets the throwable, even if storing it
            // throws, and the usual crash handling still runs.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }

    private void processException(SdkInstance sdkInstance, Throwable throwable) {
        // Instances with crash tracking off store nothing.
        if (sdkInstance.stateConfig.crashConfig.enabled) {
            Logger2.logWithDefaults(0, null, null, new MultiSourceMessage(6, this, sdkInstance.initConfig.appId), 7);
            SdkInstanceCaches.getController(context, sdkInstance).saveSdkError(throwable);
        }
    }

    // Where the throwable (or else a cause) was thrown: its first frame outside the platform and
    // the libraries, which is the SDK's unless it lies in the host app's package.
    private boolean isFromSdk(Throwable throwable) {
        // Walks the throwable, then its causes. The first frame outside the listed packages
        // decides, so the outer throwable's frames are checked before its cause's.
        for (Throwable current = throwable; current != null; current = current.getCause()) {
            for (StackTraceElement frame : current.getStackTrace()) {
                String className = frame.getClassName();
                if (!isOutside(className)) {
                    // With host package p, a class p.Main is the host app's. The trailing "."
                    // keeps a package such as pX.Foo from matching.
                    return !className.startsWith(context.getPackageName() + ".");
                }
            }
        }
        // An empty trace, or only platform and library frames, counts as not the SDK's.
        return false;
    }

    private static boolean isOutside(String className) {
        for (String prefix : OUTSIDE_PACKAGES) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
