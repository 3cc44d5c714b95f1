package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.SdkInstance;

import storage.StorageCipher;

import app.internal.SdkInstanceCaches;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Core helpers: preference files by name, the encryption of stored values when the instance's storage security config asks for it,
 * class presence, the session state and Json instances.
 */
public final class ClassChecker {
    /** Alias of the key that stored database values are encrypted with. */
    public static final String VALUE_KEY_ALIAS = "storage_values_key";

    private ClassChecker() {
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The instance's own preferences file: see instanceFileName. */
    public static SharedPreferences getPreferences(Context context, SdkInstance sdkInstance, String name) {
        return getPreferences(context, instanceFileName(sdkInstance, name));
    }

    /**
     * The name of an instance's own storage file: the default (first registered) instance keeps the
     * name, any other instance's file ends with its app id, e.g. "pref_moe_APP2".
     */
    public static String instanceFileName(SdkInstance sdkInstance, String name) {
        SdkInstance defaultInstance = app.internal.InstanceMap.defaultInstance;
        // With no default instance registered yet, every instance gets the plain name.
        if (defaultInstance == null || defaultInstance.instanceMeta.instanceId.equals(sdkInstance.instanceMeta.instanceId)) {
            return name;
        }
        return name + "_" + sdkInstance.instanceMeta.instanceId;
    }

    public static boolean isStorageEncryptionEnabled(SdkInstance sdkInstance) {
        return sdkInstance.initConfig.storageSecurityConfig.encryption.enabled;
    }

    /** The value as it is to be stored: encrypted when storage encryption is on, else unchanged. */
    public static String encrypt(Context context, SdkInstance sdkInstance, String value) {
        // null always passes through unchanged, and every value does while encryption is off.
        // decrypt reads a value correctly only if the flag was in the same state when it was
        // written.
        if (value == null || !isStorageEncryptionEnabled(sdkInstance)) {
            return value;
        }
        // Both directions fetch the key by the same alias, so stored values stay readable only
        // while that key exists.
        return StorageCipher.encrypt(StorageCipher.getKey(context, VALUE_KEY_ALIAS), value);
    }

    /** The stored value as it was given to encrypt. */
    public static String decrypt(Context context, SdkInstance sdkInstance, String value) {
        if (value == null || !isStorageEncryptionEnabled(sdkInstance)) {
            return value;
        }
        return StorageCipher.decrypt(StorageCipher.getKey(context, VALUE_KEY_ALIAS), value);
    }

    /** Whether a class of that name is on the classpath (an optional library or module). */
    public static boolean classExists(String className) {
        try {
            // Class.forName also runs the class's static initializer. A failure there counts as
            // absent, as does any other Throwable, e.g. NoClassDefFoundError.
            Class.forName(className);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /** Whether the instance has a user session in progress. */
    public static boolean isSessionActive(Context context, SdkInstance sdkInstance) {
        return SdkInstanceCaches.getSessionHandler(context, sdkInstance).session != null;
    }

    /** A Json instance built from the defaults with the given settings applied. */
    public static Json createJson(Function1 builderAction) {
        // Starts from Json.Default, so any option the action leaves unset keeps the library
        // default.
        return JsonKt.Json(Json.Default, builderAction);
    }
}
