/*
 * Saves and reads a push token under the preference key registration_id for the instance held by
 * the given CampaignDao. Both methods fetch the per-instance repository from SdkInstanceCaches on
 * each call and lock its LocalStorage while touching preferences, so a write and a read on the
 * same storage do not overlap.
 */
package app.push2;

import app.internal.SdkInstanceCaches;

import app.core.LocalDataRepository;

import app.repository.LocalStorage;

import pushstorage.CampaignDao;

import kotlin.jvm.internal.Intrinsics;

import storage.PreferenceStorage;

public final class PushTokenRegistrar {
    public PushTokenRegistrar(CampaignDao sdkContext) {
        this.sdkContext = sdkContext;
    }

    public final CampaignDao sdkContext;

    public final void storePushToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        CampaignDao currentContext = sdkContext;
        LocalDataRepository repository = SdkInstanceCaches.getController(currentContext.context, currentContext.sdkInstance);
        // getClass() dereferences the repository, so a null one fails here with a
        // NullPointerException.
        repository.getClass();
        Intrinsics.checkNotNullParameter(token, "token");
        LocalStorage preferenceStore = repository.repository;
        synchronized (preferenceStore) {
            preferenceStore.dataAccessor.preferences.putString("registration_id", token);
        }
    }

    /** The stored token, or null when none was stored. */
    public final String getStoredToken() {
        LocalStorage storage = SdkInstanceCaches.getController(sdkContext.context, sdkContext.sdkInstance).repository;
        synchronized (storage) {
            return storage.dataAccessor.preferences.getString("registration_id", null);
        }
    }
}
