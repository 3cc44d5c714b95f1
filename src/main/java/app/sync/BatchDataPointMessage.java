/*
 * Builds, on demand, one of three log lines about batching a data point. The integer kind fixed at
 * construction picks the line. As a Kotlin Function0, the string is only concatenated when invoke
 * runs, so nothing is formatted until a caller asks for it.
 */
package app.sync;

import app.batch.BatchHelper;
import syncdata.DataPoint;

public final class BatchDataPointMessage implements kotlin.jvm.functions.Function0
{
    public final BatchHelper helper;

    public final DataPoint dataPoint;

    /**
     * 0 logs a dropped event and 1 logs dropped device attributes; any other value, including
     * negatives, logs the stored batch number.
     */
    public final int kind;

    public BatchDataPointMessage( BatchHelper helper, DataPoint dataPoint, int kind )
    {
        this.kind = kind;
        this.helper = helper;
        this.dataPoint = dataPoint;
    }

    // kind selects the log message; getClass() only null-checks the helper
    @Override
    public final Object invoke()
    {
        switch( kind )
        {
            case 0:
                helper.getClass();
                return "Core_BatchHelper createBatchesForDataPoints() : dropping event " + this.dataPoint.event
                        + " due of size limitation";
            case 1:
                helper.getClass();
                return "Core_BatchHelper createBatchesForDataPoints() : dropping device attributes " + this.dataPoint.deviceAttributes
                        + " due of size limitation";
            default:
                helper.getClass();
                // This line walks dataPoint.batch.meta, so batch and meta must be non-null
                // whenever kind is neither 0 nor 1.
                return "Core_BatchHelper createBatchesForDataPoints() : storing batch number " + this.dataPoint.batch.meta.batchNumber;
        }
    }
}
