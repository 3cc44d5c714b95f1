/*
 * Checks storage behaviour against a backend started once for the class and configured per app id,
 * so each test picks its config by its own id. A database file left at an old schema version keeps
 * its rows after the upgrade. With encryption on, the preferences and the batch rows do not hold
 * the device id in plain form, yet reads return it decoded. Saved batches come back in write
 * order. A remote-config sync replaces the earlier key-value row instead of adding a second one.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.batch.data.BatchData;
import app.entities.BatchEntity;
import app.internal.SdkInstanceCaches;
import app.model.BaseConfig;
import app.model.SdkInstance;
import app.repository.LocalStorage;

import backend.BackendStandIn;

import com.xiaomi.push.service.H_2;

import config.EncryptionConfig;
import config.StorageSecurityConfig;

import core.log.storage.StorageProvider;

import initialisation.DefaultValues;
import initialisation.InitConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.PreferenceStorage;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The configs are registered before any SDK start. STORE_KV begins with e_b_c 40, which
        // the key-value test later raises to 50.
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("STORE_CRYPT", "{}");
        backend.putConfig("STORE_ORDER", "{}");
        backend.putConfig("STORE_KV", "{\"e_b_c\":40}");
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after all tests, matching the single start.
        backend.close();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void upgradeFromAnOldVersionKeepsTheRows() {
        // Built directly, since this test needs only the database name it leads to and no backend.
        SdkInstance sdkInstance = new SdkInstance(new BaseConfig("STORE_UPGRADE", false), new InitConfig("STORE_UPGRADE"), DefaultValues.defaultStateConfig());
        // InteractionsDatabase is created only to read its helper's database name, so the old file
        // sits exactly where LocalStorage will open it.
        File file = context().getDatabasePath(new InteractionsDatabase(context(), sdkInstance).databaseHelper.getDatabaseName());
        // The databases directory may not exist yet, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has only the _id and batch_data columns. The last assertion checks that
        // the file ends at DATABASE_VERSION after LocalStorage opens it.
        old.execSQL("CREATE TABLE BATCH_DATA ( _id INTEGER PRIMARY KEY, batch_data TEXT )");
        old.execSQL("INSERT INTO BATCH_DATA (batch_data) VALUES (?)", new Object[]{"{\"old\":true}"});
        // Marking the file as version 15 makes the helper open it as an older schema.
        old.setVersion(15);
        old.close();

        LocalStorage storage = new LocalStorage(context(), sdkInstance);
        // The migrated row keeps its payload and reports a retry count of 0, a value the old table
        // had no column for.
        List<BatchEntity> batches = storage.getPendingBatches();
        assertEquals(1, batches.size());
        assertEquals("{\"old\":true}", batches.get(0).payload);
        assertEquals(0, batches.get(0).retryCount);
        assertEquals(DatabaseHelper.DATABASE_VERSION, storage.dataAccessor.dbAdapter.databaseHelper.getReadableDatabase().getVersion());
    }

    @Test
    public void encryptedStoreReadsBackWhatTheSdkWrote() throws Exception {
        InitConfig initConfig = new InitConfig("STORE_CRYPT");
        // Turns on storage encryption for this instance.
        initConfig.storageSecurityConfig = new StorageSecurityConfig(new EncryptionConfig(true));
        SdkInstance sdkInstance = SdkStart.start(backend, initConfig);
        PreferenceStorage storage = StorageProvider.getStorageInstance(context(), sdkInstance);
        // Writes at least one batch row, which both assertions below read.
        SdkInstanceCaches.getReportsHandler(sdkInstance).batchHelper.createAndSaveBatches(context(), true);

        String deviceId = storage.preferences.getString("APP_UUID", null);
        // The id read through the preferences object equals the user id inside the batch read back
        // through the controller, so both read paths return it decoded.
        assertEquals(deviceId, SdkInstanceCaches.getController(context(), sdkInstance).getBatchEntities().get(0).payload.identifiers.moeUserId);
        // storage.preferences is cast to H_2, and its b field to SharedPreferences, to reach the
        // raw stored value, which differs from the decoded id.
        String storedId = ((SharedPreferences) ((H_2) storage.preferences).b).getString("APP_UUID", null);
        assertNotEquals(deviceId, storedId);
        // The raw batch_data column does not contain the plain id either. try-with-resources
        // closes the cursor.
        try (Cursor cursor = storage.dbAdapter.databaseHelper.getReadableDatabase().rawQuery("SELECT batch_data FROM BATCH_DATA", null)) {
            assertTrue(cursor.moveToFirst());
            assertFalse(cursor.getString(0).contains(deviceId));
        }
    }

    @Test
    public void batchesComeBackInTheOrderWritten() throws Exception {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("STORE_ORDER"));
        // Each pass saves a batch for the same instance.
        for (int i = 0; i < 3; i++) {
            SdkInstanceCaches.getReportsHandler(sdkInstance).batchHelper.createAndSaveBatches(context(), true);
        }
        List<Long> batchNumbers = new ArrayList<>();
        for (BatchData batch : SdkInstanceCaches.getController(context(), sdkInstance).getBatchEntities()) {
            batchNumbers.add(batch.payload.meta.batchNumber);
        }
        // The batches read back carry numbers 1, 2 and 3 in that order, so numbering starts at 1
        // and reads keep write order.
        assertEquals(List.of(1L, 2L, 3L), batchNumbers);
    }

    @Test
    public void aKeyValueWriteOverwritesTheEarlierValue() throws Exception {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("STORE_KV"));
        PreferenceStorage storage = StorageProvider.getStorageInstance(context(), sdkInstance);
        // The stored entry's value parses as JSON holding e_b_c 40, the number the backend served
        // at start.
        assertEquals(40, new JSONObject(storage.keyValueStore.I().value).getInt("e_b_c"));
        // Changing the served config and syncing must report success and update the stored value
        // to 50.
        backend.putConfig("STORE_KV", "{\"e_b_c\":50}");
        assertTrue(SdkInstanceCaches.getController(context(), sdkInstance).syncRemoteConfig());
        assertEquals(50, new JSONObject(storage.keyValueStore.I().value).getInt("e_b_c"));
        // Exactly one KEY_VALUE_STORE row with the key remote_configuration remains, so the sync
        // overwrote the earlier row.
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(storage.dbAdapter.databaseHelper.getReadableDatabase(), "KEY_VALUE_STORE", "key = ?", new String[]{"remote_configuration"}));
    }
}
