package app.internal;

import android.content.Context;

import analytics.AttributeBundle;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.push.notify.PushHelper;
import app.tasks.EventHandler;
import app.tasks.TaskEvent;
import model.TrackedEvent;
import sdk.deviceadd.DeviceAddHandler;
import state.SdkConfigUpdater;

// An instance's core controller: its setup state, the remote-config sync started by completeSetup and the event tracker.
public final class CoreInstance {
    public final SdkInstance instance;
    /**
     * Set by completeSetup once the instance is ready; until then callers hold their work back.
     */
    public final InitState state = new InitState();
    // The core event tracker (EventHandler kind 4) of this instance.
    private final EventHandler tracker;
    // Hands event-triggered campaigns to the in-app display flow (CampaignTriggerTask kind 1).
    public final TriggeredCampaignHandler handler;
    // Registers this instance's device with the backend, one request at a time.
    public final DeviceAddHandler deviceAddHandler;

    public CoreInstance(SdkInstance sdkInstance) {
        this.instance = sdkInstance;
        this.tracker = new EventHandler(sdkInstance, 0, 4);
        this.handler = new TriggeredCampaignHandler(sdkInstance);
        this.deviceAddHandler = new DeviceAddHandler(sdkInstance);
        // Registered in the constructor, so every instance built gets app-open callbacks.
        tasks.ForegroundTasks.register(this::onAppOpen);
    }

    /**
     * The instance's app-open work, queued each time the app comes to the foreground once setup is
     * complete: the stored opt-out applied, the ad ids and the device type tracked, and a device
     * that is not registered yet registered.
     */
    public final void onAppOpen(Context context) {
        SdkInstance sdkInstance = this.instance;
        sdkInstance.taskHandler.submit(new TaskEvent("APP_OPEN", false, () -> {
            // Checked when the task runs, not when it is queued, so a disable in between stops the
            // work.
            if (!this.state.enabled) {
                return;
            }
            // One try for all steps: a throw in one skips the rest until the next app open.
            try {
                PushActionHandler handler = new PushActionHandler(sdkInstance, 0);
                handler.updateOptOutStatus(context);
                handler.syncAdvertisingIds(context);
                handler.trackDeviceType(context);
                this.deviceAddHandler.retryDeviceRegistrationIfRequired(context);
            } catch (Throwable e) {
                Logger2.log(sdkInstance.logger, 1, e, null, () -> "Core_CoreInstance onAppOpen() : ", 4);
            }
        }));
    }

    /**
     * Syncs the remote config on the instance's queue; when the backend answers, the stored config
     * becomes the instance's state config, keeping its current log settings (a debugger override
     * stays in force). A device not registered yet is then registered.
     */
    public final void configure(Context context, SdkConfigUpdater current) {
        SdkInstance sdkInstance = this.instance;
        sdkInstance.taskHandler.submit(new TaskEvent("SYNC_CONFIG", true, () -> {
            try {
                // When the sync does not succeed, the state config and registration are left as
                // they are.
                if (SdkInstanceCaches.getController(context, sdkInstance).syncRemoteConfig()) {
                    SdkConfigUpdater synced = new PushHelper().fetchRemoteConfig(context, sdkInstance);
                    // The current log settings are carried over, so a debugger override survives
                    // the sync.
                    sdkInstance.stateConfig = SdkConfigUpdater.withLogSettings(synced, sdkInstance.stateConfig.logSettings);
                    // Registration is retried only after a successful sync.
                    this.deviceAddHandler.retryDeviceRegistrationIfRequired(context);
                }
            } catch (Throwable e) {
                Logger2.log(sdkInstance.logger, 1, e, null, () -> "Core_CoreInstance configure() : ", 4);
            }
        }));
    }

    /**
     * Tracks the event on the calling thread; callers run it from a job.
     */
    public final void trackEvent(Context context, String name, AttributeBundle attributes) {
        // Runs on the caller's thread, unlike onAppOpen and configure, which queue their work.
        this.tracker.trackEvent(context, new TrackedEvent(name, attributes.build()));
    }
}
