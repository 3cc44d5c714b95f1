package inapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import actions.InAppAction;
import app.inapp.InAppActionHandler;
import app.lifecycle.SdkLifecycleListener;
import app.model.SdkInstance;
import lifecycle.ForegroundState;
import lifecycle.LifecycleHandlerCache;
import logsupport.LogListeners;
import tasks.ForegroundTasks;

/**
 * Joins an instance's in-app module to the app's lifecycle: the app-open work on foreground, the stats upload on
 * background, and the current activity (registered from its start until it pauses) for the instance's activity callbacks.
 */
public final class InAppLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Instances are made only by attach.
     */
    private InAppLifecycle() {
    }

    /** Called once per instance, with the instance's foreground action handler. */
    public static void attach(Context context, SdkInstance sdkInstance, InAppActionHandler handler) {
        // On each foreground, the instance's handler gets a foreground action.
        ForegroundTasks.register(appContext -> handler.handleAction(new InAppAction(ForegroundState.ON_FOREGROUND)));
        LogListeners.listeners.add((SdkLifecycleListener) appContext ->
                InAppInstanceProvider.getInAppController(sdkInstance).onAppBackground(appContext));
        // Each attach adds one more listener.
        LifecycleHandlerCache.getInstance(sdkInstance).listeners.add(new InAppLifecycle());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Registered on start and again on resume, because pause unregisters it. An activity that
        // is paused and then resumed without stopping is current again.
        InAppModuleManager.registerActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        InAppModuleManager.registerActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Ignored unless this activity is the registered one.
        InAppModuleManager.unRegisterActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
