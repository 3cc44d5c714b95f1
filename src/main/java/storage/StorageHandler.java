package storage;

import app.model.SdkInstance;

/**
 * An instance's storage handler as instances.SdkRegistry keeps it: one per instance id, bound to the instance it was first built with.
 */
public final class StorageHandler {
    public final SdkInstance sdkInstance;

    /**
     * Bound to one instance for its whole life; the field cannot change.
     */
    public StorageHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
