// Stand-in for WorkManager's WorkDatabase (transactions and the work-spec DAO), as DispatchTask calls it.
package androidx.work.impl;

import app.inapp.data.DeviceSerializer;

public class WorkDatabase {
    public int transactionDepth;
    public int committed;
    private boolean successful;
    private final DeviceSerializer workSpecDao = new DeviceSerializer(this);

    public void beginTransaction() {
        transactionDepth++;
        successful = false;
    }

    public void setTransactionSuccessful() {
        successful = true;
    }

    public void endTransaction() {
        transactionDepth--;
        if (successful) {
            committed++;
        }
        successful = false;
    }

    public void assertNotSuspendingTransaction() {
    }

    public DeviceSerializer workSpecDao() {
        return workSpecDao;
    }
}
