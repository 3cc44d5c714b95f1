/*
 * Hands out preference-backed storage: a common preference file, a lazily created Logger2 helper,
 * and one PreferenceStorage per instance id kept in a static map. getStorageInstance() builds a
 * storage on the first request for an id. It opens an InteractionsDatabase, picks plain or
 * encrypted preferences through createStorage(), and combines both with an H_2. Later requests for
 * that id return the cached object.
 */
package core.log.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.database.InteractionsDatabase;
import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

import com.xiaomi.push.service.H_2;

import storage.PreferenceStorage;

import preferences.PreferenceEditor;
import preferences.SharedPrefStorage;

import app.util.ClassChecker;

import app.heartbeat.Logger2;

import java.util.LinkedHashMap;

public abstract class StorageProvider {
    public static Logger2 commonStorageHelper;
    /**
     * Keyed by baseConfig.instanceId. No method here removes entries, so each storage stays for as
     * long as this class is loaded.
     */
    public static final LinkedHashMap instances = new LinkedHashMap<>();

    public static SharedPrefStorage getCommonStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. A new SharedPrefStorage wrapper is made on every call,
        // but each wraps the same "pref_moe_common" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_moe_common", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPrefStorage(sharedPreferences);
    }

    public static Logger2 getCommonStorageHelper() {
        // Creates the helper on the first call and reuses it afterwards; the null check that
        // follows throws only if the field is still null at that point.
        if (StorageProvider.commonStorageHelper == null) {
            StorageProvider.commonStorageHelper = new Logger2();
        }
        Logger2 commonStorageHelper = StorageProvider.commonStorageHelper;
        if (commonStorageHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonStorageHelper");
            throw null;
        }
        return commonStorageHelper;
    }

    // One storage per instance id; creation is double-checked under the class lock.
    public static PreferenceStorage getStorageInstance(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        LinkedHashMap instances = StorageProvider.instances;
        PreferenceStorage cached = (PreferenceStorage) instances.get(sdkInstance.baseConfig.instanceId);
        if (cached == null) {
            PreferenceStorage storage;
            synchronized (StorageProvider.class) {
                // Re-reading inside the lock means two threads that both missed the first lookup
                // build only one storage for the id.
                storage = (PreferenceStorage) instances.get(sdkInstance.baseConfig.instanceId);
                if (storage == null) {
                    InteractionsDatabase database = new InteractionsDatabase(context, sdkInstance);
                    storage = new PreferenceStorage(createStorage(context, sdkInstance), database, new H_2(context, database, sdkInstance));
                }
                // The put runs even when the second lookup found a storage, storing the same
                // object again.
                instances.put(sdkInstance.baseConfig.instanceId, storage);
            }
            return storage;
        }
        return cached;
    }

    /**
     * Picks the backing store from the encryption flag: encrypted preferences under their own file
     * name, or the plain "pref_moe" file; each instance other than the default has its own file.
     */
    public static PreferenceEditor createStorage(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        if (sdkInstance.initConfig.storageSecurityConfig.encryption.enabled) {
            return new H_2(ClassChecker.getPreferences(context, sdkInstance, "pref_moe_encrypted"), "MoEngageSharedPrefKey").withKey(context);
        }
        return new SharedPrefStorage(ClassChecker.getPreferences(context, sdkInstance, "pref_moe"));
    }
}
