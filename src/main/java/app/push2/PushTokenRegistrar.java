package app.push2;

import app.internal.SdkInstanceCaches;

import app.core.LocalDataRepository;

import app.logs.PreferenceStore;

import campaign.CampaignDao;

import kotlin.jvm.internal.Intrinsics;

import storage.PreferenceStorage;

/**
 * Saves the push registration token through the preference store of the current SDK instance.
 */
public final class PushTokenRegistrar {
    public PushTokenRegistrar(CampaignDao sdkContext) {
        this.sdkContext = sdkContext;
    }

    public final CampaignDao sdkContext;

    public final void storePushToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        CampaignDao currentContext = sdkContext;
        // Looks up the repository for this context and SDK instance.
        LocalDataRepository repository = SdkInstanceCaches.getController(currentContext.context, currentContext.sdkInstance);
        repository.getClass();
        Intrinsics.checkNotNullParameter(token, "token");
        PreferenceStore preferenceStore = repository.storage;
        // Writes under the store's lock, so they do not interleave with other writes that also
        // take this lock.
        synchronized (preferenceStore.lock) {
            ((PreferenceStorage) preferenceStore.keyValueStore).preferences.putString("registration_id", token);
        }
    }
}
