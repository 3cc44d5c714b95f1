/*
 * Runs one SDK instance's background data sync as a WorkManager job. doWork checks that the sync
 * type and the trigger point were both given, then passes the application context, instance and
 * trigger point to SessionWorkScheduler.syncData and reports success. If either value is null, or
 * anything is thrown, the run ends as Result.failure, which WorkManager does not retry.
 */
package com.moengage.core.internal.data.reports.work;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;
import app.sync2.DataSyncLogSupplier;

/**
 * The WorkManager worker that runs an instance's background data sync for a trigger point.
 */
public final class DataSyncWorker extends ListenableWorker {
    /** Log tag of the worker's lines. */
    public final String g = "Core_DataSyncWorker";

    public final SdkInstance sdkInstance;

    /** The kind of sync scheduled; null aborts the run. */
    public final String syncType;

    /** Why the sync runs; null aborts the run. */
    public final SessionEventType triggerPoint;

    public DataSyncWorker(Context appContext, SdkInstance sdkInstance, String syncType, SessionEventType triggerPoint) {
        super(appContext);
        this.sdkInstance = sdkInstance;
        this.syncType = syncType;
        this.triggerPoint = triggerPoint;
    }

    public Result doWork() {
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new DataSyncLogSupplier(this, 0), 7);
            // syncType is only checked for null here; its value is never passed on to the sync.
            if (syncType == null) {
                Logger2.log(sdkInstance.logger, 0, null, null, new DataSyncLogSupplier(this, 1), 7);
                return Result.failure();
            }
            if (triggerPoint == null) {
                Logger2.log(sdkInstance.logger, 0, null, null, new DataSyncLogSupplier(this, 2), 7);
                return Result.failure();
            }
            SessionWorkScheduler.syncData(getApplicationContext(), sdkInstance, triggerPoint, false);
            Logger2.log(sdkInstance.logger, 0, null, null, new DataSyncLogSupplier(this, 3), 7);
            Logger2.log(sdkInstance.logger, 0, null, null, new DataSyncLogSupplier(this, 5), 7);
            return Result.success();
        } catch (Throwable th) {
            // Catching Throwable keeps any error from the sync inside the worker: it is logged
            // with the throwable, and the run is reported as failed instead of crashing.
            Logger2.log(sdkInstance.logger, 1, th, null, new DataSyncLogSupplier(this, 4), 4);
            return Result.failure();
        }
    }
}
