package sdk.deviceadd;

import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;

import app.exceptions.DisabledException;

import kotlin.text.StringsKt;

import android.content.Context;

/**
 * The handler submits this with id 0 for the retry path and id 1 for the add call.
 */
public final class DeviceAddTask implements Runnable {
    public final int taskId;
    public final DeviceAddHandler handler;
    public final Context context;

    public DeviceAddTask(DeviceAddHandler deviceAddHandler, Context context, int i) {
        this.taskId = i;
        this.handler = deviceAddHandler;
        this.context = context;
    }

    // Task 0 retries the registration, every other id runs the device add call.
    @Override
    public final void run() {
        switch(this.taskId) {
            case 0:
                DeviceAddHandler deviceAddHandler = this.handler;
                Logger2.log(deviceAddHandler.sdkInstance.logger, 3, (Throwable) null, null, new DeviceAddMessageSupplier(deviceAddHandler, 4), 6);
                deviceAddHandler.retryDeviceRegistrationIfRequired(this.context);
                return;
            default:
                DeviceAddHandler deviceAddHandler2 = this.handler;
                Logger2.log(deviceAddHandler2.sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(deviceAddHandler2, 3), 7);
                SdkInstance sdkInstance = deviceAddHandler2.sdkInstance;
                try {
                    // A blank app id skips the API call; the in-progress flag is cleared so that a
                    // later call can start again.
                    if (StringsKt.isBlank(sdkInstance.initConfig.appId)) {
                        Logger2.log(sdkInstance.logger, 0, (Throwable) null, null, new DeviceAddMessageSupplier(deviceAddHandler2, 5), 7);
                        synchronized (DeviceAddHandler.class) {
                            deviceAddHandler2.deviceAddInProgress = false;
                        }
                    } else {
                        // The response is processed on this worker thread, under the handler's
                        // class lock.
                        deviceAddHandler2.processRegistrationResponse(this.context, SdkInstanceCaches.getController(this.context, sdkInstance).registerDevice());
                    }
                } catch (Throwable t) {
                    // A DisabledException is logged without its throwable. Any other failure is
                    // logged with it; either way the in-progress flag is cleared.
                    synchronized (DeviceAddHandler.class) {
                        deviceAddHandler2.deviceAddInProgress = false;
                    }
                    if (t instanceof DisabledException) {
                        Logger2.log(sdkInstance.logger, 1, (Throwable) null, null, new DeviceAddMessageSupplier(deviceAddHandler2, 6), 6);
                    } else {
                        Logger2.log(sdkInstance.logger, 1, t, null, new DeviceAddMessageSupplier(deviceAddHandler2, 7), 4);
                    }
                }
                return;
        }
    }
}
