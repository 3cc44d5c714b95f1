package logsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.heartbeat.Logger2;
import app.inapp.data.DebugFlags;
import app.lifecycle.SdkLifecycleListener;
import app.sync.SdkTask;
import core2.ExecutorProvider;
import messages.LogMessageSupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

// The app's foreground/background tracker: counts started activities, flips DebugFlags.isAppForeground and runs the foreground (SdkTask 1) and background (SdkTask 2) work; it also holds the background listeners.
public abstract class LogListeners {
    /**
     * Guards the foreground flag; SdkTask's foreground and background work take it too, so a switch
     * cannot interleave with them.
     */
    public static final Object lock = new Object();
    /**
     * SdkLifecycleListener entries told when the app goes to the background.
     */
    public static final Set listeners = Collections.synchronizedSet(new LinkedHashSet());
    /**
     * Set only after registration succeeds, so a failed registration is tried again on the next
     * init call.
     */
    private static boolean isRegistered;
    /**
     * Activities started and not yet stopped; onActivityStopped never lets it go below zero.
     */
    private static int startedActivities;

    /**
     * Registers the activity callbacks once per process; later calls (one per initialised instance)
     * do nothing.
     */
    public static void init(Application application) {
        // The check and the setting of isRegistered happen under one lock, so concurrent init
        // calls register only one callback.
        synchronized (lock) {
            if (isRegistered) {
                return;
            }
            // A failure here is logged and not rethrown, so init never fails its caller.
            try {
                application.registerActivityLifecycleCallbacks(new AppStateCallbacks(application.getApplicationContext()));
                isRegistered = true;
            } catch (Throwable e) {
                Logger2.logWithDefaults(1, e, null, new LogMessageSupplier(25), 4);
            }
        }
    }

    /**
     * Tells each background listener; one failing listener does not stop the others.
     */
    public static void onAppBackground(Context context) {
        // The loop runs over a copy taken under the set's own lock, so listeners can be added or
        // removed while the callbacks run without a ConcurrentModificationException.
        ArrayList copy;
        synchronized (listeners) {
            copy = new ArrayList(listeners);
        }
        for (Object listener : copy) {
            try {
                ((SdkLifecycleListener) listener).onLifecycleEvent(context);
            } catch (Throwable e) {
                Logger2.logWithDefaults(1, e, null, () -> "Core_LifecycleManager onAppBackground() : listener failed", 4);
            }
        }
    }

    /**
     * Marks the end of the background work for this switch.
     */
    public static void onAppBackgroundFinished(Context context) {
        Logger2.logWithDefaults(0, null, null, () -> "Core_LifecycleManager onAppBackgroundFinished() : " + listeners.size() + " listener(s) notified", 7);
    }

    // The first started activity brings the app to the foreground, the last stopped one (not
    // stopped for a configuration change) sends it to the background.
    static void onActivityStarted(Context context) {
        synchronized (lock) {
            startedActivities++;
            // Only the step from 0 to 1 counts; the flag check stops a second foreground task when
            // the flag is already set.
            if (startedActivities != 1 || DebugFlags.isAppForeground) {
                return;
            }
            DebugFlags.isAppForeground = true;
        }
        // Queued after the lock is released; the task takes the same lock, so it runs only after
        // this switch is complete.
        ExecutorProvider.getExecutor().execute(new SdkTask(context, 1));
    }

    static void onActivityStopped(Context context, boolean changingConfigurations) {
        synchronized (lock) {
            // Guards against a stop with no matching start, e.g. an activity started before the
            // callbacks were registered.
            if (startedActivities > 0) {
                startedActivities--;
            }
            // On a configuration change the count still drops to 0 but the flag stays set, so the
            // recreated activity's start does not run the foreground work again.
            if (startedActivities != 0 || changingConfigurations || !DebugFlags.isAppForeground) {
                return;
            }
            DebugFlags.isAppForeground = false;
        }
        ExecutorProvider.getExecutor().execute(new SdkTask(context, 2));
    }

    // Activity callbacks of the whole app, registered once.
    static final class AppStateCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Context context;

        AppStateCallbacks(Context context) {
            this.context = context;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogListeners.onActivityStarted(this.context);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogListeners.onActivityStopped(this.context, activity.isChangingConfigurations());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
