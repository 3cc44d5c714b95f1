// Stand-in for AndroidX sqlite's FrameworkSQLiteOpenHelper.DBRefHolder: holds the wrapped database of one open helper.
package app.datastore;

import android.database.sqlite.SQLiteDatabase;

public class DataStoreCorruptionHandler {
    public SQLiteDatabase db;
}
