// Stand-in for AndroidX sqlite's SupportSQLiteDatabase (its query entry), as tasks.CoroutineTaskUtils calls it.
package contexts;

import android.database.Cursor;

public interface TaskContext {
    Cursor query(String sql);
}
