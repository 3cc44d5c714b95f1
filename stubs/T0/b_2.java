// Stand-in for WorkManager's SystemIdInfo insertion adapter (Room EntityInsertionAdapter), as InAppDao kind 0 builds and calls it.
package T0;

import androidx.work.impl.WorkDatabase;

public class b_2 {
    public final WorkDatabase database;
    public final int kind;

    public b_2(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** Inserts one SystemIdInfo row into the database; a row with the same work spec id and generation is replaced. */
    public void g(Object entity) {
        T0.g_2 row = (T0.g_2) entity;
        database.systemIdInfo.removeIf(old -> old.workSpecId.equals(row.workSpecId) && old.generation == row.generation);
        database.systemIdInfo.add(row);
    }
}
