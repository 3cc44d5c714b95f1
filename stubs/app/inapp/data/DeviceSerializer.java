// Stand-in for WorkManager's WorkSpecDao (R8 placed it under this package; its database and its pooled reset statement), as DispatchTask calls it.
package app.inapp.data;

import androidx.work.impl.WorkDatabase;

import db.DbStatement;

public class DeviceSerializer {
    public final WorkDatabase database;
    public final StatementPool resetStatement = new StatementPool();

    public DeviceSerializer(WorkDatabase database) {
        this.database = database;
    }

    /** One reusable statement, handed out by acquire and returned by release. */
    public static final class StatementPool {
        private final DbStatement statement = new DbStatement();

        /**
         * Always the same statement; Room hands out a new one while the shared one is held.
         */
        public DbStatement acquire() {
            return statement;
        }

        public void release(DbStatement statement) {
        }
    }
}
