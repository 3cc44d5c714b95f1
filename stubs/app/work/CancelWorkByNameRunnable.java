// Stand-in for WorkManager's CancelWorkRunnable.forName (kind 1): cancels the unfinished works of one unique name.
package app.work;

import androidx.work.impl.WorkDatabase;

import workmanager.WorkImpl;

public class CancelWorkByNameRunnable implements Runnable {
    public final WorkDatabase database;
    public final String name;
    public final WorkImpl workManager;
    public final int kind;

    public CancelWorkByNameRunnable(WorkDatabase database, String name, WorkImpl workManager, int kind) {
        this.database = database;
        this.name = name;
        this.workManager = workManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        database.assertNotSuspendingTransaction();
        workManager.cancelledNames.add(name);
    }
}
