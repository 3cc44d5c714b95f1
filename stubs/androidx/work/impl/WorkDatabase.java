// Stand-in for WorkManager's WorkDatabase (transactions and the work-spec DAO), as DispatchTask calls it.
package androidx.work.impl;

import app.inapp.data.DeviceSerializer;

public class WorkDatabase {
    public int transactionDepth;
    public int committed;
    private boolean successful;
    private final DeviceSerializer workSpecDao = new DeviceSerializer(this);
    /** The SystemIdInfo table: rows the insertion adapter (T0.b_2) stored. */
    public final java.util.List<T0.g_2> systemIdInfo = new java.util.ArrayList<T0.g_2>();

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

    /**
     * Checks nothing here; Room throws when a suspending transaction is open but this thread is
     * not in it.
     */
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

    /** Runs the SystemIdInfo query: the stored rows whose work_spec_id and generation equal its two arguments. */
    public android.database.Cursor m(x0.q query) {
        String[] columns = {"work_spec_id", "generation", "system_id"};
        android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
        for (T0.g_2 row : systemIdInfo) {
            if (row.workSpecId.equals(query.args[0]) && (long) row.generation == (Long) query.args[1]) {
                cursor.addRow(new Object[]{row.workSpecId, row.generation, row.systemId});
            }
        }
        return cursor;
    }
}
