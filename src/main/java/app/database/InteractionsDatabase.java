/*
 * Opens the interactions SQLite store for one SDK instance and exposes reads, row counts and
 * writes on it. The constructor chooses the file name from the encryption flag in the instance's
 * storage config and wraps a DatabaseHelper in a BaseDao. query and numEntries reach the database
 * through the dao's open helper themselves and catch any failure, while the write methods pass
 * straight to the dao.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.feedback.BaseDao;
import app.common.WhereClause;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.storage.QueryParams;

import java.util.List;

import inapp.ResourceWrapper;


public final class InteractionsDatabase {
    public final BaseDao dao;
    // The same dao under the name the repositories read, and the helper behind it.
    public final BaseDao database;
    public final DatabaseHelper databaseHelper;

    public InteractionsDatabase(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // With encryption enabled the "MOEInteractions_Encrypted" file is used, otherwise
        // "MOEInteractions", so each mode keeps its own database file.
        DatabaseHelper databaseHelper = new DatabaseHelper(context, sdkInstance, (sdkInstance.initConfig.storageSecurityConfig.encryption.enabled ? "MOEInteractions_Encrypted" : "MOEInteractions"));
        this.dao = new BaseDao(databaseHelper);
        this.database = this.dao;
        this.databaseHelper = databaseHelper;
    }

    public final Cursor query(String str, QueryParams chain) {
        BaseDao baseDao = this.dao;
        baseDao.getClass();
        try {
            // Reads here use the writable handle, whereas numEntries uses the readable one.
            SQLiteDatabase writableDatabase = ((DatabaseHelper) baseDao.openHelper).getWritableDatabase();
            String[] strArr = (String[]) chain.columns;
            WhereClause clickHandler = chain.selection;
            // When there is no selection, both the clause and its args are null, which Android's
            // query treats as matching every row.
            String str2 = clickHandler != null ? (String) clickHandler.whereClause : null;
            String[] strArr2 = clickHandler != null ? (String[]) clickHandler.whereArgs : null;
            String str3 = (String) chain.orderBy;
            int i = chain.limit;
            // A limit of -1 means no limit and is passed as null; any other value, for example 20,
            // is passed as the string "20".
            return writableDatabase.query(str, strArr, str2, strArr2, null, null, str3, i != -1 ? String.valueOf(i) : null);
        } catch (Throwable th) {
            ResourceWrapper companion = Logger2.adapterRegistry;
            // Any failure, including one while opening the database, is logged under the query
            // label (selector 2) and turned into a null cursor, so callers must check for null.
            app.heartbeat.Logger2.logWithDefaults(1, th, null, new BaseDaoLogger(baseDao, 2), 4);
            return null;
        }
    }

    public final long numEntries(String str) {
        BaseDao baseDao = this.dao;
        baseDao.getClass();
        try {
            return DatabaseUtils.queryNumEntries(((DatabaseHelper) baseDao.openHelper).getReadableDatabase(), str);
        } catch (Throwable th) {
            ResourceWrapper companion = Logger2.adapterRegistry;
            app.heartbeat.Logger2.logWithDefaults(1, th, null, new BaseDaoLogger(baseDao, 5), 4);
            // -1 marks failure; a real count is never negative, so it cannot be confused with an
            // empty table's 0.
            return -1;
        }
    }

    public final long insert(String tableName, ContentValues contentValues) {
        return this.dao.insert(tableName, contentValues);
    }

    public final long bulkInsert(String tableName, List<ContentValues> contentValues) {
        return this.dao.bulkInsert(tableName, contentValues);
    }

    public final int update(String tableName, ContentValues contentValues, WhereClause whereClause) {
        return this.dao.update(tableName, contentValues, whereClause);
    }

    // A null where clause empties the table.
    public final int delete(String tableName, WhereClause whereClause) {
        return this.dao.delete(tableName, whereClause);
    }
}
