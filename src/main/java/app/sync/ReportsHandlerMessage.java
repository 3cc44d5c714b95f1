/*
 * Provides constant log text for the reports handler's sync steps, picked by kind on invoke. Only
 * the handler reference is kept, and none of the messages embeds data.
 */
package app.sync;

public final class ReportsHandlerMessage implements kotlin.jvm.functions.Function0
{
    public final InstanceSyncer reportsHandler;

    /**
     * Kinds 0 to 11 choose explicit messages, and any other value yields "Nothing found to send".
     * Several kinds share text: 0 and 7, 2 and 3, and 8 and 9. Kinds 0, 1, 2, 3, 7, 8, 9 and 11
     * give only a method prefix ending in a colon and space.
     */
    public final int kind;

    public ReportsHandlerMessage( InstanceSyncer reportsHandler, int kind )
    {
        this.kind = kind;
        this.reportsHandler = reportsHandler;
    }

    // kind selects the log message; getClass() only null-checks the handler
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                reportsHandler.getClass();
                return "Core_ReportsHandler onBackgroundSync() : ";
            case 1:
                reportsHandler.getClass();
                return "Core_ReportsHandler syncData() : ";
            case 2:
                reportsHandler.getClass();
                return "Core_ReportsHandler syncInteractionData() : ";
            case 3:
                reportsHandler.getClass();
                return "Core_ReportsHandler syncInteractionData() : ";
            case 4:
                reportsHandler.getClass();
                // Kinds 4 to 6 trace onSyncDataFail: skipping retry tracking for one error code,
                // deleting a batch once retries run out, and completion.
                return "Core_ReportsHandler onSyncDataFail() : will not track retry count and reason for NETWORK_REQUEST_DISABLED_EXCEPTION_ERROR_CODE";
            case 5:
                reportsHandler.getClass();
                return "Core_ReportsHandler onSyncDataFail() : max retry attempts reached, deleting the batch.";
            case 6:
                reportsHandler.getClass();
                return "Core_ReportsHandler onSyncDataFail() : completed";
            case 7:
                reportsHandler.getClass();
                return "Core_ReportsHandler onBackgroundSync() : ";
            case 8:
                reportsHandler.getClass();
                return "Core_ReportsHandler appendDebugMetaData() : ";
            case 9:
                reportsHandler.getClass();
                return "Core_ReportsHandler appendDebugMetaData() : ";
            case 10:
                reportsHandler.getClass();
                // Kind 10 marks the start of batching, and kind 11 gives the bare batchData
                // prefix.
                return "Core_ReportsHandler batchData() : Batching data";
            case 11:
                reportsHandler.getClass();
                return "Core_ReportsHandler batchData() : ";
            default:
                reportsHandler.getClass();
                return "Core_ReportsHandler syncData() : Nothing found to send.";
        }
    }
}
