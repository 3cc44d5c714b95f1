// Stand-in for AndroidX sqlite's FrameworkSQLiteOpenHelper.OpenHelper: the framework open helper at the callback's version, with the database holder and the data-loss flag.
package app.datastore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public final DataStoreCorruptionHandler dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLoss;

    public DatabaseHelper(Context context, String name, DataStoreCorruptionHandler dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLoss) {
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stores the database only; AndroidX's helper also runs the callback's onCreate.
        dbRef.db = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbRef.db = db;
    }
}
