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

    /** Runs body in one transaction: committed when it returns, rolled back when it throws. */
    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public DeviceSerializer workSpecDao() {
        return workSpecDao;
    }

    /** The short names the copied SystemIdInfo DAO (InAppDao kind 0) calls. */
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void p() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }

    /** Runs a query; the stand-in holds no tables, so the cursor is empty. */
    public android.database.Cursor m(x0.q query) {
        String[] columns = {"work_spec_id", "generation", "system_id"};
        return new android.database.MatrixCursor(columns);
    }
}
