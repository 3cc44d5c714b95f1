// Stand-in for WorkManager's shared SystemIdInfo delete statements (Room SharedSQLiteStatement), as InAppDao kind 0 builds them.
package T0;

import androidx.work.impl.WorkDatabase;

public class h {
    public final WorkDatabase database;
    public final int kind;

    public h(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
