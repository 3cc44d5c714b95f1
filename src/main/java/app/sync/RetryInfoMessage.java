/*
 * Builds deferred log text about a stored batch's retry state or its id, chosen by kind.
 */
package app.sync;

import app.batch.data.BatchData;

public final class RetryInfoMessage implements kotlin.jvm.functions.Function0
{
    public final InstanceSyncer reportsHandler;

    public final BatchData retryInfo;

    public final int kind;

    public RetryInfoMessage( InstanceSyncer reportsHandler, BatchData retryInfo, int kind )
    {
        this.kind = kind;
        this.reportsHandler = reportsHandler;
        this.retryInfo = retryInfo;
    }

    // kind selects the log message; getClass() only null-checks the handler
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                reportsHandler.getClass();
                BatchData info = retryInfo;
                // retryCount and retryReason are read at invoke time, so changes made to the
                // BatchData after construction show in the log. A null reason prints as null.
                return "Core_ReportsHandler onSyncDataFail() : updating retry count and retry reason for the batch, retry count: "
                        + info.retryCount + ", reasons: " + info.retryReason;
            default:
                reportsHandler.getClass();
                // Any kind other than 0 logs only the batch id, so a null retryInfo throws here.
                return "Core_ReportsHandler syncData() : Syncing batch, batch-id: " + retryInfo.id;
        }
    }
}
