/*
 * Provides lazily built log text for a batch update check, chosen by kind. It keeps only a
 * PushActionHandler reference named batchUpdater.
 */
package app.sync;

import app.internal.PushActionHandler;

public final class BatchUpdaterMessage implements kotlin.jvm.functions.Function0
{
    public final PushActionHandler batchUpdater;

    /**
     * 0 means the batch was already updated and 1 means it is being updated; any other value gives
     * the bare prefix ending in a colon and space.
     */
    public final int kind;

    public BatchUpdaterMessage( PushActionHandler batchUpdater, int kind )
    {
        this.kind = kind;
        this.batchUpdater = batchUpdater;
    }

    // kind selects the log message; getClass() only null-checks the updater
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                batchUpdater.getClass();
                return "Core_BatchUpdater updateBatchIfRequired() : Batch already updated.";
            case 1:
                batchUpdater.getClass();
                return "Core_BatchUpdater updateBatchIfRequired() : Updating batch.";
            default:
                batchUpdater.getClass();
                return "Core_BatchUpdater updateBatchIfRequired() : ";
        }
    }
}
