/*
 * Converts the core storage entities to ContentValues for inserts and updates, and converts cursor
 * rows back into entities. Each payload-like column (batch data, details, value, trace) is passed
 * through encrypt when written and through decrypt when read, so a row written here can only be
 * read back through the matching fromCursor method. Each fromCursor method reads columns by fixed
 * index, so each one depends on the column order of the projection named above it.
 */
package app.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.entities.AttributeEntity;
import app.entities.BatchEntity;
import app.entities.CrashEntity;
import app.entities.DataPoint;
import app.entities.DeviceAttributeEntity;
import app.batch.data.AttributeType;
import app.kv.StoredKeyValue;
import app.model.SdkInstance;
import app.util.ClassChecker;

/**
 * Turns the core storage entities into table rows and back; payload columns go through the storage encryption when the instance asks for it.
 */
public final class DataMarshaller {
    public final Context context;
    public final SdkInstance sdkInstance;

    public DataMarshaller(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Every written payload column goes through this, and every read one goes through decrypt
     * below; the two must stay paired, or stored rows become unreadable.
     */
    private String encrypt(String value) {
        return ClassChecker.encrypt(context, sdkInstance, value);
    }

    private String decrypt(String value) {
        return ClassChecker.decrypt(context, sdkInstance, value);
    }

    // Columns follow DatabaseColumns.batchColumns.
    public BatchEntity batchEntityFromCursor(Cursor cursor) {
        // Arguments follow the constructor's order, not the column order: index 2 (retry count)
        // comes first, then the id at 0, the decrypted payload at 1 and the retry reason at 3.
        return new BatchEntity(cursor.getInt(2), cursor.getLong(0), decrypt(cursor.getString(1)), cursor.getString(3));
    }

    public ContentValues batchEntityToContentValues(BatchEntity batchEntity) {
        ContentValues contentValues = new ContentValues();
        // An id of -1 marks an entity that has not been stored yet; in that case _id is left out
        // of the row instead of being written as -1.
        if (batchEntity.id != -1L) {
            contentValues.put("_id", batchEntity.id);
        }
        contentValues.put("batch_data", encrypt(batchEntity.payload));
        contentValues.put("retry_count", batchEntity.retryCount);
        contentValues.put("retry_reason", batchEntity.retryReason);
        return contentValues;
    }

    // Columns follow DatabaseColumns.logColumns.
    public DataPoint dataPointFromCursor(Cursor cursor) {
        // Index 0 is the id, index 1 the gtime value and index 2 the encrypted details, which are
        // decrypted here.
        return new DataPoint(cursor.getLong(0), cursor.getLong(1), decrypt(cursor.getString(2)));
    }

    public ContentValues dataPointToContentValues(DataPoint dataPoint) {
        ContentValues contentValues = new ContentValues();
        if (dataPoint.id != -1L) {
            contentValues.put("_id", dataPoint.id);
        }
        contentValues.put("gtime", dataPoint.time);
        contentValues.put("details", encrypt(dataPoint.payload));
        return contentValues;
    }

    // Columns follow DatabaseColumns.keyValueColumns.
    public StoredKeyValue keyValueFromCursor(Cursor cursor) {
        // Index 1 is the plain key, index 2 the encrypted value and index 3 the timestamp.
        return new StoredKeyValue(cursor.getLong(0), cursor.getString(1), decrypt(cursor.getString(2)), cursor.getLong(3));
    }

    public ContentValues keyValueToContentValues(StoredKeyValue entry) {
        ContentValues contentValues = new ContentValues();
        if (entry.id != -1L) {
            contentValues.put("_id", entry.id);
        }
        contentValues.put("key", entry.key);
        contentValues.put("value", encrypt(entry.value));
        contentValues.put("timestamp", entry.timestamp);
        return contentValues;
    }

    // Columns follow DatabaseColumns.crashColumns.
    public CrashEntity crashEntityFromCursor(Cursor cursor) {
        // The crash time at index 2 is passed before the decrypted trace at index 1; the crash id
        // at index 3 comes last.
        return new CrashEntity(cursor.getLong(0), cursor.getLong(2), decrypt(cursor.getString(1)), cursor.getString(3));
    }

    public ContentValues crashEntityToContentValues(CrashEntity crashEntity) {
        ContentValues contentValues = new ContentValues();
        if (crashEntity.id != -1L) {
            contentValues.put("_id", crashEntity.id);
        }
        contentValues.put("trace", encrypt(crashEntity.trace));
        contentValues.put("crash_time", crashEntity.time);
        contentValues.put("crash_id", crashEntity.crashId);
        return contentValues;
    }

    // Columns follow DatabaseColumns.eventColumns.
    public DeviceAttributeEntity deviceAttributeFromCursor(Cursor cursor) {
        // Indexes 3 and 4 are swapped relative to their column order: the string at 4 is passed
        // before the long at 3, and the sync status at 5 comes last.
        return new DeviceAttributeEntity(cursor.getString(1), decrypt(cursor.getString(2)), cursor.getString(4), cursor.getLong(3), cursor.getInt(5));
    }

    /**
     * No _id is written; LocalStorage.writeDataPoints finds the existing row by name instead.
     */
    public ContentValues deviceAttributeToContentValues(DeviceAttributeEntity entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", entity.name);
        contentValues.put("value", encrypt(entity.value));
        contentValues.put("tracked_time", entity.trackedTime);
        contentValues.put("datatype", entity.dataType);
        contentValues.put("sync_status", entity.syncStatus);
        return contentValues;
    }

    // Columns follow DatabaseColumns.attributeColumns.
    public AttributeEntity attributeFromCursor(Cursor cursor) {
        // A null level column reads as USER. A non-null level must be the name of an AttributeType
        // constant, or valueOf throws IllegalArgumentException.
        String level = cursor.isNull(5) ? null : cursor.getString(5);
        return new AttributeEntity(cursor.getString(1), decrypt(cursor.getString(2)), cursor.getLong(3), cursor.getString(4), level != null ? AttributeType.valueOf(level) : AttributeType.USER);
    }

    public ContentValues attributeToContentValues(AttributeEntity entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", entity.name);
        contentValues.put("value", encrypt(entity.value));
        contentValues.put("last_tracked_time", entity.lastTrackedTime);
        contentValues.put("datatype", entity.dataType);
        // The enum name is stored so that attributeFromCursor can turn it back with valueOf.
        contentValues.put("attribute_level", entity.attributeType.name());
        return contentValues;
    }
}
