/*
 * Builds one log line for the data sync worker and picks it by a numeric type fixed at
 * construction. The text is assembled only when invoke is called, so the caller decides whether it
 * is ever built. Each message is the worker's g value followed by a fixed suffix, joined by
 * HashCombiner.appendText.
 */
package app.sync2;

import kotlin.jvm.functions.Function0;

import com.moengage.core.internal.data.reports.work.DataSyncWorker;

import util.HashCombiner;

public final class DataSyncLogSupplier implements Function0 {
    public final int type;
    public final DataSyncWorker worker;

    public DataSyncLogSupplier(DataSyncWorker worker, int type) {
        this.type = type;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb;
        // Types 0 to 4 pick the triggered, missing sync type, missing trigger point, scheduling
        // and bare-prefix messages; any other value, including a negative one, gives the completed
        // message.
        switch (type) {
            case 0:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork(): Data sync worker triggered.");
            case 1:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork(): Data sync aborted, sync type missing.");
            case 2:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork(): Data sync aborted, trigger point missing.");
            case 3:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork() : Scheduling background sync if required.");
            case 4:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork(): ");
            default:
                sb = new StringBuilder();
                return HashCombiner.appendText(sb, worker.g, " doWork(): Data sync worker completed.");
        }
    }
}
