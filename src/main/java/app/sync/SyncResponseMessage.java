/*
 * Builds deferred log text about a report upload response, chosen by kind: the failure path with
 * the retry limit, or the plain sync result.
 */
package app.sync;

import net.belvonia.ReportAddResponse;

public final class SyncResponseMessage implements kotlin.jvm.functions.Function0
{
    public final InstanceSyncer reportsHandler;

    public final ReportAddResponse response;

    public final int kind;

    public SyncResponseMessage( InstanceSyncer reportsHandler, ReportAddResponse response, int kind )
    {
        this.kind = kind;
        this.reportsHandler = reportsHandler;
        this.response = response;
    }

    // kind selects the log message; getClass() only null-checks the handler
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                InstanceSyncer handler = reportsHandler;
                handler.getClass();
                // getMaxRetryCount is called on the handler while the text is built, so the limit
                // shown is the one in effect at invoke time. A null response message prints as
                // null.
                return "Core_ReportsHandler onSyncDataFail() : " + response.message + " maxReportAddBatchRetry: "
                        + handler.getMaxRetryCount();
            default:
                reportsHandler.getClass();
                // Concatenates the whole response object, so its toString decides what gets
                // logged.
                return "Core_ReportsHandler syncData() : response: " + response;
        }
    }
}
