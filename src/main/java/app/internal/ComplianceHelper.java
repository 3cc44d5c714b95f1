// Applies a data-tracking opt-in or opt-out of an instance to its storage: an opt-in clears the stored opt-out, a disabled SDK has its local data wiped.
package app.internal;

import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;

public final class ComplianceHelper {
    private static final String TAG = "Core_ComplianceHelper";
    private final SdkInstance sdkInstance;

    public ComplianceHelper(SdkInstance sdkInstance, int kind) {
        this.sdkInstance = sdkInstance;
    }

    public void onDataTrackingEnabled(Context context) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " onDataTrackingEnabled() : tracking allowed again", 7);
        SdkInstanceCaches.getController(context, sdkInstance).repository.storeDataTrackingOptedOut(false);
    }

    /** Deletes the instance's stored events, attributes, batches and campaigns. */
    public void clearData(Context context) {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " clearData() : clearing local data", 7);
            SdkInstanceCaches.getController(context, sdkInstance).clearDatabase();
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " clearData() : ", 4);
        }
    }
}
