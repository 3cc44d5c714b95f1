// Stand-in for WorkManager's SystemIdInfo insertion adapter (Room EntityInsertionAdapter), as InAppDao kind 0 builds and calls it.
package T0;

import androidx.work.impl.WorkDatabase;

public class b_2 {
    public final WorkDatabase database;
    public final int kind;
    public final java.util.List<Object> inserted = new java.util.ArrayList<Object>();

    public b_2(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** Inserts one entity. */
    public void g(Object entity) {
        inserted.add(entity);
    }
}
