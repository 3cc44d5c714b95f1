package app.logs;

import android.content.Context;

import app.model.SdkInstance;

/**
 * The instance's storage-encryption set-up as its log texts (core.log.storage.EncryptionSetupLogMessage) name it.
 */
public final class EncryptionHandler {
    public final Context context;
    public final SdkInstance sdkInstance;

    /**
     * Keeps the context exactly as given; it is not converted to the application context.
     */
    public EncryptionHandler(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }
}
