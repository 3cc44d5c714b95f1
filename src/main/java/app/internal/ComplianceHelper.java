package app.internal;

import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;

/**
 * Applies an instance's data-tracking opt-out and its disabled state: an opted-out device is reported to the backend (device add with the opt-out flag), a disabled SDK has its local data wiped.
 */
public final class ComplianceHelper {
    private static final String TAG = "Core_ComplianceHelper";
    private final SdkInstance sdkInstance;

    /**
     * kind is not kept; every helper behaves the same.
     */
    public ComplianceHelper(SdkInstance sdkInstance, int kind) {
        this.sdkInstance = sdkInstance;
    }

    /** Sends the stored opt-out to the backend; the stored data and the opt-out itself are kept. */
    public void onDataTrackingEnabled(Context context) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " onDataTrackingEnabled() : registering the opt-out", 7);
        SdkInstanceCaches.getCoreInstance(sdkInstance).deviceAddHandler.registerGdprOptOut(context);
    }

    /** Deletes the instance's stored events, attributes, batches and campaigns. */
    public void clearData(Context context) {
        // Errors are logged and swallowed, so callers get no sign that the wipe failed.
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " clearData() : clearing local data", 7);
            SdkInstanceCaches.getController(context, sdkInstance).clearDatabase();
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " clearData() : ", 4);
        }
    }
}
