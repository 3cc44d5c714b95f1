package app.feedback;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.common.WhereClause;
import app.database.BaseDaoLogger;
import app.database.DatabaseHelper;
import app.storage.QueryParams;

import java.util.List;

/**
 * Data access over one SQLite open helper: insert, bulk insert, query, update, delete and row counts; failures are logged and reported as -1 or null.
 *
 * The database role of this name. Other roles that share the name add their own constructor and
 * fields beside this one.
 */
public final class BaseDao implements widgets.ToolbarCallbackHolder {
    public final DatabaseHelper openHelper;
    // The animation handler when this object is the frame callback of one (TaskRunner kind 12).
    public Object animationHandler;

    public BaseDao(DatabaseHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    public final long insert(String tableName, ContentValues contentValue) {
        try {
            return openHelper.getWritableDatabase().insert(tableName, null, contentValue);
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 1), 4);
            return -1L;
        }
    }

    /** All rows go in one transaction: either every row is stored or none is. */
    public final long bulkInsert(String tableName, List<ContentValues> contentValues) {
        SQLiteDatabase database = null;
        try {
            database = openHelper.getWritableDatabase();
            database.beginTransaction();
            for (ContentValues values : contentValues) {
                // insertOrThrow throws on a bad row, unlike insert. The catch then ends the
                // transaction unmarked, so every row is rolled back.
                database.insertOrThrow(tableName, null, values);
            }
            database.setTransactionSuccessful();
            // 0 means success here. It is neither a row id nor a count.
            return 0L;
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 0), 4);
            return -1L;
        } finally {
            // inTransaction is false when getting the database or beginning the transaction
            // failed, so there is nothing to end.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    public final Cursor query(String tableName, QueryParams queryParams) {
        try {
            WhereClause whereClause = queryParams.selection;
            // The caller owns the returned cursor and must close it. Reads go through the writable
            // database.
            return openHelper.getWritableDatabase().query(tableName, queryParams.columns,
                    whereClause != null ? whereClause.whereClause : null,
                    whereClause != null ? whereClause.whereArgs : null,
                    null, null, queryParams.orderBy,
                    queryParams.limit != -1 ? String.valueOf(queryParams.limit) : null);
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 2), 4);
            return null;
        }
    }

    public final int update(String tableName, ContentValues contentValue, WhereClause whereClause) {
        try {
            // Returns the number of rows changed, so 0 means nothing matched. Returns -1 on
            // failure.
            return openHelper.getWritableDatabase().update(tableName, contentValue,
                    whereClause != null ? whereClause.whereClause : null,
                    whereClause != null ? whereClause.whereArgs : null);
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 3), 4);
            return -1;
        }
    }

    /** A null where clause deletes every row of the table. */
    public final int delete(String tableName, WhereClause whereClause) {
        try {
            // Returns the number of rows deleted, or -1 on failure.
            return openHelper.getWritableDatabase().delete(tableName,
                    whereClause != null ? whereClause.whereClause : null,
                    whereClause != null ? whereClause.whereArgs : null);
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 4), 4);
            return -1;
        }
    }

    public final long queryNumEntries(String tableName) {
        try {
            return DatabaseUtils.queryNumEntries(openHelper.getReadableDatabase(), tableName);
        } catch (Throwable throwable) {
            app.heartbeat.Logger2.logWithDefaults(1, throwable, null, new BaseDaoLogger(this, 5), 4);
            return -1L;
        }
    }

    /** The action bar whose window callback handles the toolbar's menu clicks. */
    public Object delegate;
    /** The result listener a queued support task reports to. */
    public Object listener;

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        // Feature id 0 is the options panel. The delegate must be set before any click arrives.
        return ((ui.PanelHolder) delegate).callback.window.onMenuItemSelected(0, item);
    }
}
