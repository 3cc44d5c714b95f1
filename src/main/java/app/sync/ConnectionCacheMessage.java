/*
 * Formats, when invoked, one log line summarising connection cache state during a sync. It records
 * whether to close the connection, the current batch index, the size of the batched data and the
 * count of pending batches.
 */
package app.sync;

import java.util.ArrayList;

public final class ConnectionCacheMessage implements kotlin.jvm.functions.Function0
{
    public final InstanceSyncer reportsHandler;

    public final boolean closeConnection;

    public final int currentBatchIndex;

    public final ArrayList batchedData;

    public final long pendingBatchCount;

    public ConnectionCacheMessage( InstanceSyncer reportsHandler, boolean closeConnection, int currentBatchIndex,
            ArrayList batchedData, long pendingBatchCount )
    {
        this.reportsHandler = reportsHandler;
        this.closeConnection = closeConnection;
        this.currentBatchIndex = currentBatchIndex;
        this.batchedData = batchedData;
        this.pendingBatchCount = pendingBatchCount;
    }

    @Override
    public final Object invoke()
    {
        reportsHandler.getClass();
        // batchedData.size() is read at invoke time, so it reflects the list as it is then, not at
        // construction, and a null list throws here. The text ends with a trailing comma and
        // space.
        return "Core_ReportsHandler syncData() : Connection Cache Data : closeConnection = " + closeConnection
                + ", currentBatchIndex = " + currentBatchIndex + " batchedDataSize = " + batchedData.size() + ", pendingBatchCount = " + pendingBatchCount
                + ", ";
    }
}
