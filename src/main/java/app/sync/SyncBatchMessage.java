/*
 * Builds deferred log text naming a batch number, for the failure path or for syncing, chosen by
 * kind.
 */
package app.sync;

import app.batch.data.BatchMetaData;

public final class SyncBatchMessage implements kotlin.jvm.functions.Function0
{
    public final InstanceSyncer reportsHandler;

    public final BatchMetaData batch;

    public final int kind;

    public SyncBatchMessage( InstanceSyncer reportsHandler, BatchMetaData batch, int kind )
    {
        this.kind = kind;
        this.reportsHandler = reportsHandler;
        this.batch = batch;
    }

    // kind selects the log message; getClass() only null-checks the handler
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                reportsHandler.getClass();
                // batch.batchNumber is read only when invoke runs, so a null batch throws then
                // rather than at construction.
                return "Core_ReportsHandler onSyncDataFail() : updating retry count and retry reason for the batch, batchNumber: "
                        + batch.batchNumber;
            default:
                reportsHandler.getClass();
                // Every kind other than 0 logs the batch that is about to be synced.
                return "Core_ReportsHandler syncData() : Syncing batch, batchNumber:" + batch.batchNumber;
        }
    }
}
