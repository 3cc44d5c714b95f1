package com.xiaomi.push.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.common.WhereClause;
import app.database.InteractionsDatabase;
import app.database2.DatabaseColumns;
import app.kv.StoredKeyValue;
import app.logging.Logger2;
import app.logs.KeyValueStoreLogMessage;
import app.model.SdkInstance;
import app.repository.DataMarshaller;
import app.storage.QueryParams;

import core.log.storage.FileLogMessage;

import preferences.PreferenceEditor;

import storage.StorageCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.SecretKey;

/**
 * An R8-merged SDK class (not push-client code). Each constructor makes one role: the key-value store over KEY_VALUE_STORE, encrypted preferences, or the instance's file manager; other roles join with their own constructors.
 */
public final class H_2 implements PreferenceEditor {
    /**
     * Methods of one role cast b, c and j to that role's types. Calling them on an object of
     * another role throws ClassCastException.
     */
    public static final int ROLE_KEY_VALUE_STORE = 0;
    public static final int ROLE_ENCRYPTED_PREFERENCES = 1;
    public static final int ROLE_FILE_MANAGER = 2;

    public final int role;
    /** Key-value store: the database. Encrypted preferences: the SharedPreferences. File manager: the SdkInstance. */
    public final Object b;
    /** Key-value store: the SdkInstance. Encrypted preferences: the key alias. File manager: the base folder path. */
    public final Object c;
    /** Key-value store: the marshaller. Encrypted preferences: the key, loaded by withKey. File manager: the log tag. */
    public Object j;
    public final Context context;

    /** The key-value store role. */
    public H_2(Context context, InteractionsDatabase database, SdkInstance sdkInstance) {
        this.role = ROLE_KEY_VALUE_STORE;
        this.context = context;
        this.b = database;
        this.c = sdkInstance;
        // One marshaller is made per store and reused for every row.
        this.j = new DataMarshaller(context, sdkInstance);
    }

    /**
     * The encrypted preferences role: keys are stored as given, values as AES-GCM text under the
     * key kept for keyAlias.
     */
    public H_2(SharedPreferences sharedPreferences, String keyAlias) {
        this.role = ROLE_ENCRYPTED_PREFERENCES;
        this.context = null;
        this.b = sharedPreferences;
        this.c = keyAlias;
        // j stays null until withKey. Any read of a stored value or any write before then throws
        // IllegalStateException.
        this.j = null;
    }

    /** The file manager role: files live under filesDir/sdk_files/<instance id>. */
    public H_2(Context context, SdkInstance sdkInstance) {
        this.role = ROLE_FILE_MANAGER;
        this.context = context;
        this.b = sdkInstance;
        // For example, files dir "/f" and instance id "i1" give "/f/sdk_files/i1".
        this.c = context.getFilesDir().getAbsolutePath() + "/sdk_files/" + sdkInstance.instanceId;
        this.j = "Core_FileManager";
    }

    public static final int ROLE_ACTIVITY_META = 4;

    /** The activity meta role: the started activity's name, its intent's data uri and extras. */
    public H_2(String activityName, android.net.Uri uri, android.os.Bundle extras) {
        this.role = ROLE_ACTIVITY_META;
        this.context = null;
        this.b = activityName;
        this.c = uri;
        this.j = extras;
    }

    // ---- key-value store ----

    private InteractionsDatabase database() {
        return (InteractionsDatabase) b;
    }

    private SdkInstance sdkInstance() {
        return (SdkInstance) c;
    }

    private DataMarshaller marshaller() {
        return (DataMarshaller) j;
    }

    /** The stored row for the key, or null when there is none or the read fails. */
    public StoredKeyValue get(String key) {
        Cursor cursor = null;
        try {
            // Rows are matched by key; when several match, only the first is read.
            cursor = database().query("KEY_VALUE_STORE", new QueryParams(DatabaseColumns.keyValueColumns, new WhereClause("key = ? ", new String[]{key})));
            if (cursor != null && cursor.moveToFirst()) {
                return marshaller().keyValueFromCursor(cursor);
            }
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance().logger, 1, throwable, null, new KeyValueStoreLogMessage(this, 0), 4);
        } finally {
            // The cursor is closed on every path, including after the return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The stored remote configuration row. */
    public StoredKeyValue I() {
        return get("remote_configuration");
    }

    /** Rewrites the row with the entry's id. */
    public void f0(StoredKeyValue entry) {
        try {
            // The row is matched by the entry's id, not by its key.
            database().update("KEY_VALUE_STORE", marshaller().keyValueToContentValues(entry), new WhereClause("_id = ? ", new String[]{String.valueOf(entry.id)}));
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance().logger, 1, throwable, null, new KeyValueStoreLogMessage(this, 2), 4);
        }
    }

    /** Stores the value under the key, overwriting any earlier value. */
    public void put(String key, String value) {
        try {
            StoredKeyValue existing = get(key);
            if (existing != null) {
                // The existing id is kept so the update hits the same row. The timestamp is set to
                // now on both update and insert.
                f0(new StoredKeyValue(existing.id, key, value, System.currentTimeMillis()));
            } else {
                try {
                    database().insert("KEY_VALUE_STORE", marshaller().keyValueToContentValues(new StoredKeyValue(-1L, key, value, System.currentTimeMillis())));
                } catch (Throwable throwable) {
                    Logger2.log(sdkInstance().logger, 1, throwable, null, new KeyValueStoreLogMessage(this, 3), 4);
                }
            }
        } catch (Throwable throwable) {
            Logger2.log(sdkInstance().logger, 1, throwable, null, new KeyValueStoreLogMessage(this, 1), 4);
        }
    }

    /**
     * Unlike get and put, delete and clearKeyValueStore catch nothing; database errors reach the
     * caller.
     */
    public void delete(String key) {
        database().delete("KEY_VALUE_STORE", new WhereClause("key = ? ", new String[]{key}));
    }

    public void clearKeyValueStore() {
        // A null where clause deletes every row.
        database().delete("KEY_VALUE_STORE", null);
    }

    // ---- encrypted preferences ----

    private SharedPreferences sharedPreferences() {
        return (SharedPreferences) b;
    }

    private SecretKey key() {
        if (j == null) {
            throw new IllegalStateException("Encrypted preferences need withKey(context) before use");
        }
        return (SecretKey) j;
    }

    /** Loads the key for this store's alias; StorageProvider calls it right after construction. */
    public H_2 withKey(Context context) {
        this.j = StorageCipher.getKey(context, (String) c);
        return this;
    }

    private String readRaw(String key) {
        String stored = sharedPreferences().getString(key, null);
        // The key is needed only when a value is stored, so reading an absent key works even
        // before withKey.
        return stored == null ? null : StorageCipher.decrypt(key(), stored);
    }

    private void writeRaw(String key, String value) {
        // apply() writes in the background. Reads through this same SharedPreferences see the new
        // value at once.
        sharedPreferences().edit().putString(key, StorageCipher.encrypt(key(), value)).apply();
    }

    @Override
    public void putString(String key, String value) {
        // A null value removes the key instead of storing anything.
        if (value == null) {
            removeKey(key);
            return;
        }
        writeRaw(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = readRaw(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public void putLong(String key, long value) {
        // Numbers and booleans are stored as decimal text. getInt on a value written by putLong
        // beyond the int range, or on non-numeric text, throws NumberFormatException.
        writeRaw(key, String.valueOf(value));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = readRaw(key);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    @Override
    public void putInt(String key, int value) {
        writeRaw(key, String.valueOf(value));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = readRaw(key);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        writeRaw(key, String.valueOf(value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = readRaw(key);
        // Any text other than "true", in any case, reads as false.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        if (value == null) {
            removeKey(key);
            return;
        }
        // Sets are stored as JSON array text, for example {"a","b"} as ["a","b"]. The order is not
        // kept.
        writeRaw(key, new org.json.JSONArray(value).toString());
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        String value = readRaw(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(value);
            HashSet<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (org.json.JSONException exception) {
            // Unreadable JSON gives the default rather than throwing.
            return defaultValue;
        }
    }

    @Override
    public void removeKey(String key) {
        // removeKey, contains and clear never touch the cipher key, so they work before withKey.
        // Keys are matched as given.
        sharedPreferences().edit().remove(key).apply();
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences().contains(key);
    }

    @Override
    public void clear() {
        // This removes every entry in the SharedPreferences file, not only the ones written
        // through this object.
        sharedPreferences().edit().clear().apply();
    }

    // ---- file manager ----

    private File folder(String directoryName) {
        return new File((String) c, directoryName);
    }

    /** True when the file exists in the folder under the base path. */
    public boolean H(String directoryName, String fileName) {
        try {
            // This only checks existence; an error is logged and reads as false.
            return new File(folder(directoryName), fileName).exists();
        } catch (Throwable throwable) {
            Logger2.log(((SdkInstance) b).logger, 1, throwable, null, new FileLogMessage(this, 0), 4);
            return false;
        }
    }

    /** The file in the folder under the base path, whether or not it exists yet. */
    public File M(String directoryName, String fileName) {
        return new File(folder(directoryName), fileName);
    }

    /** Copies the stream into the file, creating the folder when needed; null when the save fails. */
    public File X(String directoryName, String fileName, InputStream inputStream) {
        FileOutputStream outputStream = null;
        try {
            File directory = folder(directoryName);
            if (!directory.exists()) {
                // The mkdirs result is not checked. A folder that cannot be made fails when the
                // stream opens, and the method then returns null.
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // The file is copied in 4096-byte chunks until the stream ends. An existing file is
            // overwritten.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return file;
        } catch (Throwable throwable) {
            Logger2.log(((SdkInstance) b).logger, 1, throwable, null, new FileLogMessage(this, 4), 4);
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                // The caller's stream is closed here whether or not the save succeeds. Errors
                // while closing are ignored.
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes the folder and everything under it. */
    public static void x(File directory) {
        // listFiles gives null for a non-folder or on an I/O error; then only the entry itself is
        // deleted.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    x(child);
                } else {
                    // Delete results are ignored, so a child that cannot be deleted leaves its
                    // folder in place.
                    child.delete();
                }
            }
        }
        directory.delete();
    }

    // ---- object pool (Glide's FactoryPools.FactoryPool; push.PushTaskFactory builds it) ----

    public static final int ROLE_OBJECT_POOL = 3;

    /** The object pool role: b the pool, c the factory that makes an object when the pool is empty, j the resetter (kept, not used). */
    public H_2(int kind, options.PushOptions pool, push.ValueProvider factory, Object resetter, boolean unused) {
        // kind and the boolean are not stored.
        this.role = ROLE_OBJECT_POOL;
        this.context = null;
        this.b = pool;
        this.c = factory;
        this.j = resetter;
    }

    /** A pooled object, or a new one from the factory. */
    public Object acquire() {
        // An empty pool falls back to the factory. The resetter in j is never used.
        Object instance = ((options.PushOptions) b).acquire();
        return instance != null ? instance : ((push.ValueProvider) c).provide();
    }

    /** Hands an object back; false when the pool is full. */
    public boolean release(Object instance) {
        // The caller keeps an object the pool refuses when it is full.
        return ((options.PushOptions) b).release(instance);
    }
}
