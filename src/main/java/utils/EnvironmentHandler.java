package utils;

import android.content.Context;

import app.logging.Logger2;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import core.log.storage.StorageProvider;
import initialisation.EnvironmentLogger;
import preferences.PreferenceEditor;

/**
 * Keeps an instance's data apart per environment: it compares the environment saved with the
 * instance's data (live or test) with the one the instance now runs in, and on a switch clears
 * the cached data before saving the new one.
 */
public final class EnvironmentHandler {
    public static final String KEY_ENVIRONMENT = "core_environment";

    public final SdkInstance sdkInstance;

    public EnvironmentHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    public final void setupEnvironment(Context context) {
        try {
            PreferenceEditor preferences = StorageProvider.getStorageInstance(context, this.sdkInstance).preferences;
            // These two strings are what is saved. Changing either one makes every existing
            // install look like a switch and clears its data once.
            String current = this.sdkInstance.instanceMeta.isTestEnvironment ? "TEST" : "LIVE";
            String saved = preferences.getString(KEY_ENVIRONMENT, null);
            // First run: nothing is saved and nothing is cleared, so the code falls through to
            // save the current value.
            if (saved == null) {
                Logger2.log(this.sdkInstance.logger, 0, null, null, new EnvironmentLogger(this, 0), 7);
            } else if (saved.equals(current)) {
                Logger2.log(this.sdkInstance.logger, 0, null, null, new EnvironmentLogger(this, 1), 7);
                // Same environment: return without rewriting the key.
                return;
            } else {
                Logger2.log(this.sdkInstance.logger, 0, null, null, new EnvironmentLogger(this, 2), 7);
                // Data is cleared before the new value is saved. If the process stops in between,
                // the next start still sees the old value and clears again. clearCachedData
                // catches its own errors, so the save below still happens.
                clearCachedData(context);
                Logger2.log(this.sdkInstance.logger, 0, null, null, new EnvironmentLogger(this, 3), 7);
            }
            preferences.putString(KEY_ENVIRONMENT, current);
        } catch (Throwable th) {
            Logger2.log(this.sdkInstance.logger, 1, th, null, new EnvironmentLogger(this, 4), 4);
        }
    }

    // Data tracked or cached in the other environment must not be synced to this one.
    public final void clearCachedData(Context context) {
        try {
            // The database is cleared first, then the cached config.
            SdkInstanceCaches.getController(context, this.sdkInstance).clearDatabase();
            SdkInstanceCaches.getController(context, this.sdkInstance).clearCachedConfig();
        } catch (Throwable th) {
            Logger2.log(this.sdkInstance.logger, 1, th, null, new EnvironmentLogger(this, 5), 4);
        }
    }
}
