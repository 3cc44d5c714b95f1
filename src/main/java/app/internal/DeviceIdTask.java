package app.internal;

import android.content.Context;

import app.logging.Logger2;

import app.model.SdkInstance;

import app.tasks.TaskEvent;

/**
 * Holds the SDK instance used to log and to queue the device-id task.
 */
public final class DeviceIdTask {
    public final SdkInstance sdk;
    public final Context context;
    /**
     * The device's unique id once getDeviceId has run; null before.
     */
    public volatile String deviceId;

    public DeviceIdTask(Context context, SdkInstance sdkInstance) {
        this.sdk = sdkInstance;
        this.context = context.getApplicationContext();
    }

    /**
     * The job of TaskRunner kind 0: reads the device's unique id from the instance's storage (it is
     * made and kept there on first use) and keeps it in deviceId.
     */
    public final String getDeviceId() {
        String uniqueId = SdkInstanceCaches.getController(this.context, this.sdk).repository.getDeviceUniqueId();
        this.deviceId = uniqueId;
        return uniqueId;
    }

    /**
     * Queues the device-id task under the tag TAG_GET_DEVICE_ID. A failure to submit is logged and
     * not rethrown.
     */
    public final void fetchDeviceId() {
        Logger2.log(sdk.logger, 0, null, null, new DeviceIdMessage(this, 0), 7);
        try {
            sdk.taskHandler.submit(new TaskEvent("TAG_GET_DEVICE_ID", true, new TaskRunner(this, 0)));
        } catch (Throwable th) {
            Logger2.log(sdk.logger, 1, th, null, new DeviceIdMessage(this, 1), 4);
        }
    }

}
