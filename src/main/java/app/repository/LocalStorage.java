/*
 * Reads and writes one instance's local data: queued batches, data points, cached and device
 * attributes, crash rows, feature-usage counters, and the preference values that requests and
 * gates read. Row conversion goes through DataMarshaller, which encrypts payload columns on the
 * way in and decrypts them on the way out. Table access goes through the database adapter of the
 * instance storage. Many reads and writes catch any Throwable, log it with the tag and the method
 * name, and return an empty list, null, -1 or false instead of throwing. The object serves both
 * the LocalRepository and the AttributeStore contracts.
 */
package app.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.common.WhereClause;
import app.database.InteractionsDatabase;
import app.database2.DatabaseColumns;
import app.entities.AttributeEntity;
import app.entities.BatchEntity;
import app.entities.CrashEntity;
import app.entities.DataPoint;
import app.entities.DeviceAttributeEntity;
import app.entities.KeyValueEntity;
import app.kv.StoredKeyValue;
import app.logging.Logger2;
import app.logs.AttributeStore;
import app.logs.LocalRepository;
import app.model.SdkInstance;
import app.storage.QueryParams;
import app.logging.LogUtils;
import app.model.SdkStatus;
import app.model.SdkStatusSerializer;
import app.preferences.DevicePreferences;
import app.push.PushTokens;
import app.tracking.IdentifierTrackingPreference;

import config.DebuggerLogConfig;

import messages.PushUtils;

import net.belvonia.InitRequest;
import net.belvonia.PlatformInfo;

import security.NetworkDataEncryptionKey;

import core.log.storage.StorageProvider;

import org.json.JSONObject;

import storage.PreferenceStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The core local repository of one instance: batches, data points, attributes, crash and log rows, the key-value store and the instance preferences.
 */
public final class LocalStorage implements LocalRepository, AttributeStore {
    /**
     * This prefixes the messages built by error() and by ClearDataLogMessage.
     */
    public final String tag = "Core_LocalRepositoryImpl";
    public final Context context;
    public final SdkInstance sdkInstance;
    /** The instance storage: preferences, database and key-value store. */
    public final PreferenceStorage dataAccessor;
    /**
     * Holds the same object as dataAccessor; extension functions such as getUserIdentities reach
     * the preferences through this name.
     */
    public final PreferenceStorage storageHolder;
    public final DataMarshaller marshaller;
    /** This repository in its two contracts. */
    public final AttributeStore attributeStore;
    public final LocalRepository logStore;

    public LocalStorage(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.dataAccessor = StorageProvider.getStorageInstance(context, sdkInstance);
        this.storageHolder = this.dataAccessor;
        this.marshaller = new DataMarshaller(context, sdkInstance);
        // Both fields point back to this object, so a caller holding either contract reaches the
        // same tables.
        this.attributeStore = this;
        this.logStore = this;
    }

    private InteractionsDatabase db() {
        return dataAccessor.dbAdapter;
    }

    private preferences.PreferenceEditor prefs() {
        return dataAccessor.preferences;
    }

    /**
     * The message text is built by a lambda that joins the tag, the method name and a colon.
     */
    private void error(Throwable throwable, String method) {
        Logger2.log(sdkInstance.logger, 1, throwable, null, () -> tag + " " + method + " : ", 4);
    }

    private static WhereClause where(String selection, String... args) {
        return new WhereClause(selection, args);
    }

    // ---- batches ----

    @Override
    public List<BatchEntity> getPendingBatches() {
        ArrayList<BatchEntity> batches = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns at most 100 rows, lowest _id first; with 250 batches queued, one call
            // returns only the 100 oldest.
            cursor = db().query("BATCH_DATA", new QueryParams(DatabaseColumns.batchColumns, null, "_id ASC", 100));
            // The null check lets a null cursor from the adapter end the loop, so the list comes
            // back empty.
            while (cursor != null && cursor.moveToNext()) {
                batches.add(marshaller.batchEntityFromCursor(cursor));
            }
        } catch (Throwable throwable) {
            error(throwable, "getPendingBatches()");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return batches;
    }

    public long writeBatch(BatchEntity batchEntity) {
        try {
            return db().insert("BATCH_DATA", marshaller.batchEntityToContentValues(batchEntity));
        } catch (Throwable throwable) {
            error(throwable, "writeBatch()");
            // Returns -1 on failure, the same value that saveCrashData treats as a failed insert.
            return -1L;
        }
    }

    @Override
    public boolean deleteBatch(long batchId) {
        // Returns true only when at least one row was removed; an id that is not stored gives
        // false.
        return db().delete("BATCH_DATA", where("_id = ?", String.valueOf(batchId))) > 0;
    }

    @Override
    public boolean isSyncPending() {
        return db().numEntries("BATCH_DATA") > 0;
    }

    @Override
    public int getPendingCount() {
        // A negative entry count is clamped to 0 before the narrowing cast.
        return (int) Math.max(0L, db().numEntries("BATCH_DATA"));
    }

    public void clearBatches() {
        db().delete("BATCH_DATA", null);
    }

    // ---- data points ----

    @Override
    public boolean isEmpty() {
        // Checks the DATAPOINTS table, not the batch queue that isSyncPending counts.
        return db().numEntries("DATAPOINTS") <= 0;
    }

    public long addDataPoint(DataPoint dataPoint) {
        try {
            return db().insert("DATAPOINTS", marshaller.dataPointToContentValues(dataPoint));
        } catch (Throwable throwable) {
            // The log names this step addEvent().
            error(throwable, "addEvent()");
            return -1L;
        }
    }

    /** The oldest 100 data points, oldest first. */
    @Override
    public List<DataPoint> getDataPoints() {
        ArrayList<DataPoint> dataPoints = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows are ordered by gtime, not by _id, and capped at 100.
            cursor = db().query("DATAPOINTS", new QueryParams(DatabaseColumns.logColumns, null, "gtime ASC", 100));
            while (cursor != null && cursor.moveToNext()) {
                dataPoints.add(marshaller.dataPointFromCursor(cursor));
            }
        } catch (Throwable throwable) {
            error(throwable, "getDataPoints()");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataPoints;
    }

    /** Deletes each data point by id; -1 at the first failure, else the number deleted. */
    @Override
    public int deleteDataPoints(ArrayList dataPoints) {
        int deleted = 0;
        for (Object item : dataPoints) {
            // Each point is deleted by its own statement. If three points are passed and the
            // second delete returns -1, the first stays deleted and -1 is returned.
            int count = db().delete("DATAPOINTS", where("_id = ?", String.valueOf(((DataPoint) item).id)));
            if (count == -1) {
                return -1;
            }
            deleted += count;
        }
        return deleted;
    }

    @Override
    public int countEventsSince(long timeInMillis) {
        Cursor cursor = null;
        try {
            // The bound is inclusive: a point whose gtime equals timeInMillis is counted. Only _id
            // is fetched, because just the row count is used.
            cursor = db().query("DATAPOINTS", new QueryParams(new String[]{"_id"}, where("gtime >= ?", String.valueOf(timeInMillis))));
            return cursor != null ? cursor.getCount() : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void clearDataPoints() {
        db().delete("DATAPOINTS", null);
    }

    // ---- crash and log rows ----

    @Override
    public boolean saveCrashData(CrashEntity crashEntity) {
        try {
            // Returns true for any insert result other than -1.
            return db().insert("CRASH_DATA", marshaller.crashEntityToContentValues(crashEntity)) != -1L;
        } catch (Throwable throwable) {
            error(throwable, "saveCrashData()");
            return false;
        }
    }

    /** All rows in one transaction; 0 when stored, -1 when not. */
    @Override
    public int saveCrashEntities(ArrayList<CrashEntity> crashEntities) {
        try {
            // All rows are converted before anything is inserted, so an exception while encrypting
            // one entity leaves the table untouched.
            ArrayList<ContentValues> rows = new ArrayList<>(crashEntities.size());
            for (CrashEntity item : crashEntities) {
                rows.add(marshaller.crashEntityToContentValues(item));
            }
            return (int) db().bulkInsert("CRASH_DATA", rows);
        } catch (Throwable throwable) {
            error(throwable, "saveCrashEntities()");
            return -1;
        }
    }

    /** Records that a trace (by its hash) has been sent. */
    @Override
    public boolean saveBatch(KeyValueEntity keyValueEntity) {
        ContentValues contentValues = new ContentValues();
        // The entity's key is stored in the trace column and its timestamp in synced_time.
        contentValues.put("trace", keyValueEntity.key);
        contentValues.put("synced_time", keyValueEntity.timestamp);
        return db().insert("SYNCED_CRASH", contentValues) != -1L;
    }

    /** Crash or log rows are waiting to be sent. */
    @Override
    public boolean isUploadEnabled() {
        return db().numEntries("CRASH_DATA") > 0;
    }

    public void clearLogs() {
        // Clears both the waiting crash rows and the records of traces already sent.
        db().delete("CRASH_DATA", null);
        db().delete("SYNCED_CRASH", null);
    }

    // ---- attributes ----

    public AttributeEntity getUserAttributeByName(String attributeName) {
        Cursor cursor = null;
        try {
            cursor = db().query("ATTRIBUTE_CACHE", new QueryParams(DatabaseColumns.attributeColumns, where("name = ?", attributeName)));
            // When several rows share the name, only the first one the cursor returns is read.
            if (cursor != null && cursor.moveToFirst()) {
                return marshaller.attributeFromCursor(cursor);
            }
        } catch (Throwable throwable) {
            error(throwable, "getAttributeByName()");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Updates the cached attribute of that name, or adds it. */
    public void addOrUpdateAttribute(AttributeEntity attribute) {
        try {
            ContentValues values = marshaller.attributeToContentValues(attribute);
            // Keeps one cached row per name: it is updated when hasAttribute finds the name and
            // inserted otherwise. An error inside hasAttribute is caught by the catch below.
            if (hasAttribute(attribute.name)) {
                db().update("ATTRIBUTE_CACHE", values, where("name = ?", attribute.name));
            } else {
                db().insert("ATTRIBUTE_CACHE", values);
            }
            // The unique id is also copied into preferences after the table write, using the
            // entity's own value rather than the encrypted column.
            if ("USER_ATTRIBUTE_UNIQUE_ID".equals(attribute.name)) {
                prefs().putString("user_attribute_unique_id", attribute.value);
            }
        } catch (Throwable throwable) {
            error(throwable, "addOrUpdateAttribute()");
        }
    }

    @Override
    public boolean hasAttribute(String attributeName) {
        Cursor cursor = null;
        try {
            cursor = db().query("ATTRIBUTE_CACHE", new QueryParams(new String[]{"_id"}, where("name = ?", attributeName)));
            // Returns true when any row matches. Errors here are not caught and reach the caller,
            // unlike in getUserAttributeByName.
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean removeAttribute(String attributeName) {
        return db().delete("ATTRIBUTE_CACHE", where("name = ?", attributeName)) > 0;
    }

    public void clearAttributeCache() {
        // Empties ATTRIBUTE_CACHE; clearUserAttributes below empties a separate table,
        // USERATTRIBUTES.
        db().delete("ATTRIBUTE_CACHE", null);
    }

    public void clearUserAttributes() {
        db().delete("USERATTRIBUTES", null);
    }

    /** Feature usage counters, kept as one JSON object in the key-value store. */
    public void storeAttributes(Map<String, Object> attributes) {
        // The whole map replaces the stored JSON: saving {a:1} after {a:1, b:2} leaves only a.
        dataAccessor.keyValueStore.put("feature_usage", new JSONObject(attributes).toString());
    }

    @Override
    public void saveAttributes(Map<String, Object> attributes) {
        storeAttributes(attributes);
    }

    @Override
    public Map<String, Object> getAttributes() {
        HashMap<String, Object> attributes = new HashMap<>();
        // When nothing is stored under feature_usage, an empty map is returned.
        StoredKeyValue stored = dataAccessor.keyValueStore.get("feature_usage");
        if (stored == null) {
            return attributes;
        }
        try {
            JSONObject json = new JSONObject(stored.value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep the types org.json parsed them into. If parsing fails partway
                // through, the keys already copied stay in the returned map.
                attributes.put(key, json.get(key));
            }
        } catch (Throwable throwable) {
            error(throwable, "getAttributes()");
        }
        return attributes;
    }

    // ---- device attributes ----

    /** Device attributes not yet sent (sync status 0), oldest first. */
    @Override
    public List<DeviceAttributeEntity> getDeviceAttributes() {
        ArrayList<DeviceAttributeEntity> attributes = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sync status is matched as the string "0". Results are ordered by tracked_time and
            // capped at 100.
            cursor = db().query("CUSTOM_DEVICE_ATTRIBUTES", new QueryParams(DatabaseColumns.eventColumns, where("sync_status = ?", "0"), "tracked_time ASC", 100));
            while (cursor != null && cursor.moveToNext()) {
                attributes.add(marshaller.deviceAttributeFromCursor(cursor));
            }
        } catch (Throwable throwable) {
            error(throwable, "getDeviceAttributes()");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return attributes;
    }

    /** Writes each attribute over the row of the same name, adding missing ones; -1 at the first failure. */
    @Override
    public int writeDataPoints(ArrayList<DeviceAttributeEntity> attributes) {
        for (DeviceAttributeEntity entity : attributes) {
            ContentValues values = marshaller.deviceAttributeToContentValues(entity);
            // The update runs first. Zero rows updated means the name is new, so an insert
            // follows. A -1 from either step stops the loop, and attributes written before it are
            // kept.
            int updated = db().update("CUSTOM_DEVICE_ATTRIBUTES", values, where("name = ?", entity.name));
            if (updated == -1) {
                return -1;
            }
            if (updated == 0 && db().insert("CUSTOM_DEVICE_ATTRIBUTES", values) == -1L) {
                return -1;
            }
        }
        return 0;
    }

    public void clearDeviceAttributes() {
        db().delete("DEVICE_ATTRIBUTES", null);
        // Both device attribute tables are emptied, not only the custom one.
        db().delete("CUSTOM_DEVICE_ATTRIBUTES", null);
    }

    // ---- key-value store and preferences ----

    public void clearKeyValueStore() {
        dataAccessor.keyValueStore.clearKeyValueStore();
    }

    @Override
    public void setRetryCount(int retryCount) {
        // Same as updateRetryCount; this is the LocalRepository entry point.
        updateRetryCount(retryCount);
    }

    public void updateRetryCount(int retryCount) {
        prefs().putInt("retry_count", retryCount);
    }

    @Override
    public int getLastBatchNumber() {
        // The number is stored as a long and narrowed to int; 0 when the key is missing.
        return (int) prefs().getLong("events_batch_number", 0L);
    }

    public void setLastClearTime(long time) {
        prefs().putLong("last_data_clear_time", time);
    }

    public void setLastCleanupTime(long time) {
        prefs().putLong("last_cleanup_time", time);
    }

    public String getAppId() {
        return sdkInstance.initConfig.appId;
    }

    public long getVerificationRegistrationTime() {
        return prefs().getLong("verification_registration_time", 0L);
    }

    public String getStoredGaid() {
        // Returns an empty string, not null, when no ad id is stored.
        return prefs().getString("stored_gaid", "");
    }

    /** The device's unique id, made once and kept under APP_UUID. */
    public synchronized String getDeviceUniqueId() {
        // The method is synchronized on this object, so two threads making the first call cannot
        // each create and store a different id. A stored empty string counts as missing and is
        // replaced.
        String uniqueId = prefs().getString("APP_UUID", null);
        if (uniqueId == null || uniqueId.isEmpty()) {
            uniqueId = java.util.UUID.randomUUID().toString();
            prefs().putString("APP_UUID", uniqueId);
        }
        return uniqueId;
    }

    // ---- state the requests and gates read ----

    /** The SDK status the app stored (JSON under "feature_status"); enabled when none is stored. */
    public SdkStatus getSdkStatus() {
        String stored = prefs().getString("feature_status", null);
        // A missing or empty value reads as enabled, and so does a value that fails to parse
        // below.
        if (stored == null || stored.isEmpty()) {
            return new SdkStatus(true);
        }
        try {
            return (SdkStatus) LogUtils.json.decodeFromString(SdkStatusSerializer.INSTANCE, stored);
        } catch (Throwable throwable) {
            error(throwable, "getSdkStatus()");
            return new SdkStatus(true);
        }
    }

    public void storeSdkStatus(SdkStatus sdkStatus) {
        prefs().putString("feature_status", LogUtils.json.encodeToString(SdkStatusSerializer.INSTANCE, sdkStatus));
    }

    /**
     * Data may be stored and sent unless user registration is enabled in the init config and the
     * user is not registered yet.
     */
    public boolean isStorageAndAPICallEnabled() {
        // With registration off this is always true. With registration on and is_user_registered
        // missing, it is false until that flag is stored as true.
        return !sdkInstance.initConfig.userRegistrationConfig.isEnabled || prefs().getBoolean("is_user_registered", false);
    }

    public DevicePreferences getDevicePreferences() {
        // Without a stored choice, the user counts as not opted out.
        return new DevicePreferences(prefs().getBoolean("data_tracking_opt_out", false));
    }

    public void storeDataTrackingOptedOut(boolean isOptedOut) {
        prefs().putBoolean("data_tracking_opt_out", isOptedOut);
    }

    /** The stored push tokens; an empty string for a token not stored. */
    public PushTokens getPushTokens() {
        return new PushTokens(prefs().getString("registration_id", ""), prefs().getString("mi_push_token", ""));
    }

    /** Which device identifiers may be tracked, as stored: Android id and ad id off, the DRM device id on until changed. */
    public IdentifierTrackingPreference getDeviceIdentifierPreference() {
        IdentifierTrackingPreference preference = new IdentifierTrackingPreference(
                prefs().getBoolean("is_android_id_tracking_enabled", false),
                prefs().getBoolean("is_gaid_tracking_enabled", false),
                false, 2);
        preference.isDeviceIdTrackingEnabled = prefs().getBoolean("is_device_id_tracking_enabled", true);
        return preference;
    }

    /** The key that encrypts request payloads: the init config's debug or release key. */
    public NetworkDataEncryptionKey getNetworkDataEncryptionKey() {
        app.config.NetworkDataSecurityConfig config = sdkInstance.initConfig.networkRequestConfig.dataSecurityConfig;
        // The test environment picks the debug key, and any other environment picks the release
        // key. A missing key is passed as an empty string rather than null.
        String key = sdkInstance.baseConfig.isTestEnvironment ? config.encryptionEncodedDebugKey : config.encryptionEncodedReleaseKey;
        return new NetworkDataEncryptionKey(key == null ? "" : key, "1", config.isEncryptionEnabled);
    }

    /** What every request to the backend starts from: app id, default query params, device id, platform, payload key. */
    public InitRequest getBaseRequest() {
        NetworkDataEncryptionKey encryptionKey = getNetworkDataEncryptionKey();
        Object cached = app.config.ConfigChangeRegistry.connectionInfo;
        // Uses the cached connection info when it is a PlatformInfo; otherwise it is read fresh
        // from the context.
        PlatformInfo platformInfo = cached instanceof PlatformInfo ? (PlatformInfo) cached : PushUtils.getConnectionInfo(context);
        // getDeviceUniqueId may create and store the device id on this call. The request's
        // encryption flag is copied from the key's enabled flag.
        return new InitRequest(getAppId(), PushUtils.getDefaultParams(context, sdkInstance), getDeviceUniqueId(),
                platformInfo, encryptionKey, encryptionKey.enabled);
    }

    /** The stored debugger log config; logging off and lapsed when none is stored. */
    public DebuggerLogConfig getDebuggerLogConfig() {
        String stored = prefs().getString("core_debugger_log_config", null);
        if (stored != null) {
            try {
                return (DebuggerLogConfig) LogUtils.json.decodeFromString(DebuggerLogConfig.serializer(), stored);
            } catch (Throwable throwable) {
                error(throwable, "getDebuggerLogConfig()");
            }
        }
        // Reached both when nothing is stored and when the stored JSON fails to parse.
        return new DebuggerLogConfig(0, false, -1L);
    }

    /** Whether verbose logs were switched on for this device (the "enable_logs" flag). */
    public boolean isRemoteLogging() {
        // False when the flag was never stored.
        return prefs().getBoolean("enable_logs", false);
    }

    /** The debugger's session view: the saved user session as stored (JSON), or null when none is saved. */
    public String getSessionStateData() {
        return prefs().getString("user_session", null);
    }

    /** The debugger's sync view: when the remote config was last synced, in epoch milliseconds (0 when never). */
    public long getSyncStateData() {
        // Read straight from preferences; this repository has no writer for it.
        return prefs().getLong("last_config_sync_time", 0L);
    }
}
