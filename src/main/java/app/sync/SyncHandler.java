package app.sync;

import app.model.SdkInstance;

/**
 * The sync handler of an instance: schedules its background and app-close data syncs.
 */
public final class SyncHandler {
    /**
     * The instance whose background and app-close syncs this handler schedules.
     */
    public final SdkInstance sdkInstance;

    public SyncHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
