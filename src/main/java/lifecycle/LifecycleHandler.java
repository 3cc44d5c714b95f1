package lifecycle;

import android.app.Application;
import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

// Per-instance holder of the activity-lifecycle registration: the callbacks registered with the Application and the module callbacks they forward to.
public final class LifecycleHandler {
    public final SdkInstance sdkInstance;
    /**
     * The callbacks registered with the Application; null until TaskRunnable kind 19 registers them,
     * which it does once per handler.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks;
    /**
     * Application.ActivityLifecycleCallbacks of the SDK's modules, told of every activity event.
     */
    public final Set listeners = Collections.synchronizedSet(new LinkedHashSet());
    /**
     * This is null until initialise runs.
     */
    public Context context;
    /**
     * The instance's record of the app's state, told of each app event (TaskRunnable kind 2).
     */
    public final AppStateTracker stateTracker;

    public LifecycleHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        // The tracker is made with the handler, so each handler owns exactly one tracker for its
        // instance.
        this.stateTracker = new AppStateTracker(sdkInstance);
    }

    /**
     * Keeps the application context for the instance's activity work.
     */
    public final void initialise(Context context) {
        // A later call replaces the kept context. Work started before it still holds the old one.
        this.context = context;
        Logger2.log(this.sdkInstance.logger, 0, null, null, new LifecycleLogMessage(this, 3), 7);
    }
}
