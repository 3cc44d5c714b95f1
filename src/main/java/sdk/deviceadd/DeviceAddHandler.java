/*
 * Coordinates device add calls for one SDK instance. initiateDeviceAdd checks that the SDK, the
 * app, and storage and API calls are enabled; if the core instance is not yet enabled it queues a
 * retry task, otherwise it starts at most one DEVICE_ADD task under a lock on the class object.
 * processRegistrationResponse, called from that task, clears the in-progress flag, records the
 * registration result and, on success, replays token, device or GDPR opt-out requests that were
 * flagged as pending while the call ran. registerToken and registerGdprOptOut set those pending
 * flags instead of starting a second call while one is in progress.
 */
package sdk.deviceadd;

import app.internal.LogMessages;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.model.SyncResult;

import app.tasks.DatabaseTask;

import app.tasks.TaskEvent;

import messages.PushUtils;

import storage.PreferenceStorage;

import response.AddDeviceResponse;

import android.content.Context;

public final class DeviceAddHandler {

    public final SdkInstance sdkInstance;
    /**
     * Set from a successful execute in initiateDeviceAdd and reset by processRegistrationResponse
     * or by the task's failure paths; every write happens under the DeviceAddHandler class lock.
     */
    public boolean deviceAddInProgress;
    /**
     * Pending flags are only consumed after a successful response; a failed response leaves them
     * set.
     */
    public boolean tokenRegistrationPending;
    public boolean deviceRegistrationPending;
    public boolean gdprOptOutPending;

    /**
     * Initialise with SdkInstance.
     *
     * @param sdkInstance current running instance of SDK.
     */
    public DeviceAddHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Will make a device add api call to server on a background thread.
     *
     * <p>If a device add call is already in progress this function would do nothing.
     * <p>This request will only be made if the SDK, the app and storage and API calls are enabled;
     * while the instance is not initialised a retry is scheduled instead.
     */
    public final void initiateDeviceAdd(Context context) {
        try {
            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 17), 7);

            if (PushUtils.isSdkEnabled(context, sdkInstance)) {
                if (PushUtils.isAppEnabled(sdkInstance)
                        && PushUtils.isStorageAndApiEnabled(context, sdkInstance)) {

                    // Retry path: DeviceAddTask id 0 later calls
                    // retryDeviceRegistrationIfRequired, which comes back into this method only if
                    // the stored registration flag is still false.
                    if (!SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled) {
                        Logger2.log(sdkInstance.logger, 3, (Throwable) null, null, new DeviceAddMessageSupplier(this, 19), 6);
                        sdkInstance.taskHandler.submit(new TaskEvent(
                                "DEVICE_ADD_RETRY",
                                true,
                                new DeviceAddTask(this, context, 0)
                        ));
                        return;
                    }

                    // The lock is the class object, so it is shared by every handler instance, and
                    // Java monitors are reentrant, which lets processRegistrationResponse call
                    // back into this method while already holding it.
                    synchronized (DeviceAddHandler.class) {
                        if (!deviceAddInProgress) {
                            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 21), 7);

                            // Registration is cleared before the call and set again from the
                            // response's success flag in processRegistrationResponse.
                            SdkInstanceCaches.getController(context, sdkInstance)
                                    .setDeviceRegistered(false);

                            // The flag takes execute's boolean result, so if execute returns false
                            // the flag stays false and the next call is not blocked.
                            deviceAddInProgress = sdkInstance.taskHandler
                                    .execute(new TaskEvent(
                                            "DEVICE_ADD",
                                            false,
                                            new DeviceAddTask(this, context, 1)
                                    ));
                        } else {
                            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 20), 7);
                        }
                    }

                    return;
                }

                Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new LogMessages(2), 7);
            }

            // Reached directly when the SDK is disabled, or after the log above when the app or
            // storage and API calls are disabled.
            Logger2.log(sdkInstance.logger, 3, (Throwable) null, null, new DeviceAddMessageSupplier(this, 18), 6);

        } catch (Throwable e) {
            Logger2.log(sdkInstance.logger, 1, e, null, new DeviceAddMessageSupplier(this, 22), 4);
        }
    }

    public final void retryDeviceRegistrationIfRequired(Context context) {
        try {

            PreferenceStorage preferenceStorage =
                    (PreferenceStorage) SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor;

            // A missing preference reads as false, so an install that never registered goes on to
            // initiateDeviceAdd.
            if (preferenceStorage.preferences.getBoolean("is_device_registered", false)) return;

            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 8), 7);

            initiateDeviceAdd(context);
        } catch (Throwable e) {
            Logger2.log(sdkInstance.logger, 1, e, null, new DeviceAddMessageSupplier(this, 9), 4);
        }
    }

    public final void processRegistrationResponse(
            Context context,
            AddDeviceResponse response
    ) {
        synchronized (DeviceAddHandler.class) {
            try {
                Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DatabaseTask(24, this, response), 7);
                // Cleared first so that any initiateDeviceAdd triggered below can start a fresh
                // call.
                deviceAddInProgress = false;
                boolean status = response.isSuccess;
                SdkInstanceCaches.getController(context, sdkInstance)
                        .setDeviceRegistered(status);

                if (status) {
                    if (!sdkInstance.initConfig.userRegistrationConfig.isEnabled) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 11), 7);

                        SyncResult syncResult = response.syncResult;
                        // Example: a token arrived during the call, so tokenRegistrationPending is
                        // true, and the response reports tokenSuccessStatus false; the flag is
                        // cleared and a new add starts. If the device branch below also fires, its
                        // initiateDeviceAdd finds that add in progress (when execute returned
                        // true) and only logs.
                        if (tokenRegistrationPending && !syncResult.tokenSuccessStatus) {
                            tokenRegistrationPending = false;
                            initiateDeviceAdd(context);
                        }

                        if (deviceRegistrationPending && !syncResult.deviceSuccessStatus) {
                            deviceRegistrationPending = false;
                            initiateDeviceAdd(context);
                        }
                    }

                    // The opt-out replay depends only on success, not on the user registration
                    // setting.
                    if (gdprOptOutPending) {
                        gdprOptOutPending = false;
                        registerGdprOptOut(context);
                    }
                }
            } catch (Throwable e) {
                Logger2.log(sdkInstance.logger, 1, e, null, new DeviceAddMessageSupplier(this, 12), 4);
            }
        }
    }

    /**
     * Sends a new push token with a device add. While an add is in progress, only the pending flag
     * is set; processRegistrationResponse adds again when that response carried no token.
     */
    public final void registerToken(Context context) {
        try {
            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 0), 7);
            if (deviceAddInProgress) {
                Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 10), 7);
                tokenRegistrationPending = true;
                return;
            }
            initiateDeviceAdd(context);
        } catch (Throwable e) {
            Logger2.log(sdkInstance.logger, 1, e, null, new DeviceAddMessageSupplier(this, 0), 4);
        }
    }

    public final void registerGdprOptOut(Context context) {
        try {
            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 13), 7);

            // Deferred opt-outs are sent by processRegistrationResponse after the current call
            // succeeds; this path starts a new add directly.
            if (deviceAddInProgress) {
                Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 14), 7);
                gdprOptOutPending = true;
                return;
            }

            Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(this, 15), 7);

            initiateDeviceAdd(context);

        } catch (Throwable e) {
            Logger2.log(sdkInstance.logger, 1, e, null, new DeviceAddMessageSupplier(this, 16), 4);
        }
    }
}
