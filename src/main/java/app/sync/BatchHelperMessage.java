/*
 * Supplies fixed log text for the stages of batch creation and batch size checking, picked by kind
 * when invoke is called. Unlike the data-point variant it carries no payload. Every message is
 * therefore a constant string, and only the helper reference is kept.
 */
package app.sync;

import app.batch.BatchHelper;

public final class BatchHelperMessage implements kotlin.jvm.functions.Function0
{
    public final BatchHelper helper;

    /**
     * Cases 0 to 12 map to specific messages; every other value, negatives included, falls to the
     * default "no data in this batch" text.
     */
    public final int kind;

    public BatchHelperMessage( BatchHelper helper, int kind )
    {
        this.kind = kind;
        this.helper = helper;
    }

    // kind selects the log message; getClass() only null-checks the helper
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                helper.getClass();
                // Kinds 0, 1 and the default come from createBatchesForDataPoints, 2 to 7 from the
                // size check in getBatchData, and 8 to 12 from the createAndSaveBatches loop.
                return "Core_BatchHelper createBatchesForDataPoints() : Error writing batch";
            case 1:
                helper.getClass();
                return "Core_BatchHelper createBatchesForDataPoints() : Error deleting data points";
            case 2:
                helper.getClass();
                return "Core_BatchHelper getBatchData() : valid batch size";
            case 3:
                helper.getClass();
                // Kinds 3 and 4 cover a batch holding a single event or a single device attribute,
                // while 5 and 6 cover trimming the last item from a batch that holds several.
                return "Core_BatchHelper getBatchData() : only event size is 1, dropping event";
            case 4:
                helper.getClass();
                return "Core_BatchHelper getBatchData() : only device attribute size is 1, dropping device attribute";
            case 5:
                helper.getClass();
                return "Core_BatchHelper getBatchData() : dropping last device attribute from current batch";
            case 6:
                helper.getClass();
                return "Core_BatchHelper getBatchData() : dropping last event from current batch";
            case 7:
                helper.getClass();
                return "Core_BatchHelper getBatchData() : unreachable code, dropping attribute for safer execution in next cycle";
            case 8:
                helper.getClass();
                return "Core_BatchHelper createAndSaveBatches() : creating batch with data points";
            case 9:
                helper.getClass();
                return "Core_BatchHelper createAndSaveBatches() : need not to continue the loop";
            case 10:
                helper.getClass();
                return "Core_BatchHelper createAndSaveBatches() : creating empty data point batch";
            case 11:
                helper.getClass();
                return "Core_BatchHelper createAndSaveBatches() : batch creation completed";
            case 12:
                helper.getClass();
                // Kind 12 gives only the method prefix, ending in a colon and a space with nothing
                // after it.
                return "Core_BatchHelper createAndSaveBatches() : ";
            default:
                helper.getClass();
                return "Core_BatchHelper createBatchesForDataPoints() : no data in this batch, will try next batch";
        }
    }
}
