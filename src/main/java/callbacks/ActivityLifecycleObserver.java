/*
 * Every callback first logs the event and copies the shared listener set while holding that set's
 * lock. It then calls the same callback on each listener in the copy, and catches and logs any
 * Throwable from a listener. onActivityStarted also packs the activity's class name, intent data
 * and extras into an H_2. It submits a "START_ACTIVITY" TaskEvent that passes this to the session
 * handler's onActivityStart. The lock only guards the copy if code that changes the set also
 * synchronizes on the same set.
 */
package callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.logging.Logger2;
import app.model.SdkInstance;

import java.util.ArrayList;
import java.util.Set;

// An instance's activity callbacks: a started activity's intent goes to the session handler (traffic source), and each activity event is handed to the module callbacks in the lifecycle handler's set.
public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Supplies the logger and the task handler used by every callback.
     */
    public final SdkInstance sdkInstance;
    /**
     * The listener set is shared with its owner and is not copied here; each element must be an
     * Application.ActivityLifecycleCallbacks, or the cast in a callback throws.
     */
    public final Set listeners;

    public ActivityLifecycleObserver(SdkInstance sdkInstance, Set listeners) {
        this.sdkInstance = sdkInstance;
        this.listeners = listeners;
    }

    // A copy is walked, so a module may register while an event is handed out; one failing module
    // does not stop the others.
    private ArrayList snapshot(String method, Activity activity) {
        // The log text is passed as a lambda, and it carries the method name and the activity's
        // class name.
        Logger2.log(this.sdkInstance.logger, 0, null, null, () -> "Core_ActivityLifecycleObserver " + method + "() : " + activity.getClass().getName(), 7);
        // Locks the set itself, so the copy is consistent only against writers that take the same
        // lock.
        synchronized (this.listeners) {
            return new ArrayList(this.listeners);
        }
    }

    /**
     * Passes the caught Throwable to the logger with a text naming the callback method.
     */
    private void onError(String method, Throwable e) {
        Logger2.log(this.sdkInstance.logger, 1, e, null, () -> "Core_ActivityLifecycleObserver " + method + "() : ", 4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Listeners are called in the set's iteration order, and savedInstanceState is passed on
        // as received, including null.
        for (Object listener : snapshot("onActivityCreated", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityCreated(activity, savedInstanceState);
            } catch (Throwable e) {
                onError("onActivityCreated", e);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The started activity's intent may carry a traffic source (a deep link or extras).
        android.content.Intent intent = activity.getIntent();
        // The null checks on the intent make both data and extras null when the activity has no
        // intent.
        com.xiaomi.push.service.H_2 activityMeta = new com.xiaomi.push.service.H_2(activity.getClass().getName(),
                intent == null ? null : intent.getData(), intent == null ? null : intent.getExtras());
        // The queued task captures the application context, not the activity.
        android.content.Context context = activity.getApplicationContext();
        // The task is submitted before the listeners are told, but it runs whenever the task
        // handler runs it, not within this callback.
        this.sdkInstance.taskHandler.submit(new app.tasks.TaskEvent("START_ACTIVITY", false, () ->
                app.internal.SdkInstanceCaches.getSessionHandler(context, this.sdkInstance).onActivityStart(activityMeta)));
        // The module listeners are told after the session task is queued, whether or not that task
        // has run.
        for (Object listener : snapshot("onActivityStarted", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityStarted(activity);
            } catch (Throwable e) {
                onError("onActivityStarted", e);
            }
        }
    }

    /**
     * This callback and the ones below only log, copy the set and forward.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        for (Object listener : snapshot("onActivityResumed", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityResumed(activity);
            } catch (Throwable e) {
                onError("onActivityResumed", e);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Object listener : snapshot("onActivityPaused", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityPaused(activity);
            } catch (Throwable e) {
                onError("onActivityPaused", e);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Object listener : snapshot("onActivityStopped", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityStopped(activity);
            } catch (Throwable e) {
                onError("onActivityStopped", e);
            }
        }
    }

    /**
     * outState is the same bundle for every listener, so a later listener sees what earlier ones
     * wrote into it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Object listener : snapshot("onActivitySaveInstanceState", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivitySaveInstanceState(activity, outState);
            } catch (Throwable e) {
                onError("onActivitySaveInstanceState", e);
            }
        }
    }

    /**
     * A listener that throws here is logged, and the rest are still told.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Object listener : snapshot("onActivityDestroyed", activity)) {
            try {
                ((Application.ActivityLifecycleCallbacks) listener).onActivityDestroyed(activity);
            } catch (Throwable e) {
                onError("onActivityDestroyed", e);
            }
        }
    }
}
