package storage;

import android.database.Cursor;

import app.common.WhereClause;
import app.crash.CrashData;
import app.database.InteractionsDatabase;
import app.database2.DatabaseColumns;
import app.entities.CrashEntity;
import app.repository.DataMarshaller;
import app.storage.QueryParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and deletes the rows of the CRASH_DATA table (the SDK's own stored errors) that are waiting to be reported.
 */
public final class CrashDao {
    /** Rows read and reported in one pass. */
    public static final int BATCH_SIZE = 100;

    public final InteractionsDatabase dbAdapter;
    public final DataMarshaller marshaller;

    public CrashDao(InteractionsDatabase dbAdapter, DataMarshaller marshaller) {
        this.dbAdapter = dbAdapter;
        this.marshaller = marshaller;
    }

    /**
     * The oldest stored crashes, at most BATCH_SIZE, oldest first; empty when there are none or
     * the table cannot be read.
     */
    public List<CrashData> getCrashes() {
        ArrayList<CrashData> crashes = new ArrayList<CrashData>();
        // Oldest first, at most 100 rows: if each batch is deleted before the next read, 250
        // crashes take passes of 100, 100 and 50.
        Cursor cursor = dbAdapter.query("CRASH_DATA", new QueryParams(DatabaseColumns.crashColumns, null, "crash_time ASC", BATCH_SIZE));
        // No cursor means an unreadable table; the caller gets an empty list, not an error.
        if (cursor == null) {
            return crashes;
        }
        try {
            while (cursor.moveToNext()) {
                CrashEntity entity = marshaller.crashEntityFromCursor(cursor);
                crashes.add(new CrashData((int) entity.id, entity.time, entity.trace, entity.crashId));
            }
        } finally {
            // Closed even when a row fails to map.
            cursor.close();
        }
        return crashes;
    }

    /** Deletes the given crashes by row id; the number of rows deleted. */
    public int deleteCrashes(List<CrashData> crashes) {
        int deleted = 0;
        for (CrashData crash : crashes) {
            // An id already gone deletes nothing and adds nothing to the count; an empty list
            // returns 0.
            int count = dbAdapter.delete("CRASH_DATA", new WhereClause("_id = ?", new String[]{String.valueOf(crash.id)}));
            if (count > 0) {
                deleted += count;
            }
        }
        return deleted;
    }
}
