package inapp;

import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;
import kotlin.jvm.functions.Function0;
import messages.PushUtils;
import repository.InAppCache;
import repository.InAppRepository;

/**
 * Fetches the in-app campaign meta from the backend on app open or request, at most once per sync interval, and stores it.
 */
public final class MetaSyncManager {
    private static final String TAG = "InApp_9.4.0_MetaSyncManager";

    public final SdkInstance sdkInstance;
    private final Object lock = new Object();

    public MetaSyncManager(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * True when the stored meta is younger than the sync interval, so no call is needed.
     */
    public boolean isMetaFresh(Context context) {
        InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
        long lastSync = repository.getLastSyncTime();
        // Zero means no sync was ever stored, so the meta counts as stale. The interval is in
        // seconds: 900 gives 900000 ms.
        return lastSync > 0 && PushUtils.currentMillis() - lastSync < repository.getSyncInterval() * 1000L;
    }

    /**
     * Syncs the meta unless it is fresh (then the stored meta is read into the cache); true when
     * the cache now holds a usable meta. Display is blocked while the meta is replaced.
     */
    public boolean syncMeta(Context context, boolean force) {
        // Concurrent callers run one at a time, so two syncs never replace the meta together.
        synchronized (lock) {
            InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
            InAppCache cache = InAppInstanceProvider.getCache(sdkInstance);
            if (!force && isMetaFresh(context)) {
                Logger2.log(sdkInstance.tagManager, 0, null, null, (Function0) () -> TAG + " syncMeta() : meta is fresh, using stored campaigns", 7);
                repository.updateCache();
                return true;
            }
            // Display waits while the meta is replaced; the finally clears the block even when the
            // sync throws.
            cache.isBlocked = true;
            try {
                boolean synced = repository.syncMeta();
                if (!synced) {
                    // The stored meta of an earlier sync is still usable.
                    repository.updateCache();
                }
                // A failed sync still reports a usable meta when an earlier sync stored one.
                return synced || repository.getLastSyncTime() > 0;
            } finally {
                cache.isBlocked = false;
            }
        }
    }
}
