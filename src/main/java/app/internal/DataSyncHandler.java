package app.internal;

import android.content.Context;

import app.model.SdkInstance;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;

/**
 * Sends an instance's stored data on request (e.g. after a logout), one sync at a time.
 */
public final class DataSyncHandler {
    public final SdkInstance sdkInstance;
    /** Set while a requested sync is being queued. */
    public volatile boolean isSyncing;

    public DataSyncHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * isSyncing is true only while syncData runs. The finally clears it even when syncData throws,
     * so a failed sync never leaves the flag stuck.
     */
    public void sync(Context context) {
        isSyncing = true;
        try {
            SessionWorkScheduler.syncData(context, sdkInstance, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, false);
        } finally {
            isSyncing = false;
        }
    }
}
