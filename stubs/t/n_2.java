// Stand-in for Room's CursorUtil: b is getColumnIndexOrThrow.
package t;

import android.database.Cursor;

public final class n_2 {
    private n_2() {
    }

    public static int b(Cursor cursor, String name) {
        // No backtick-quoted fallback lookup, unlike Room's CursorUtil.
        return cursor.getColumnIndexOrThrow(name);
    }
}
