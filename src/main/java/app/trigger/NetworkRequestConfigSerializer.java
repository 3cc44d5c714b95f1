/*
 * Keeps one trigger-evaluator cache manager and one repository per SDK instance id in two static
 * maps. Each is created on its first request and the same object is returned afterwards, so all
 * callers for one instance share one cache and one storage.
 */
package app.trigger;

import android.content.Context;

import app.model.SdkInstance;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per-instance provider of the trigger evaluator's module cache and repository (one of each per SDK instance).
 */
public final class NetworkRequestConfigSerializer {
    private static final Map<String, ModuleCacheManager> cacheManagers = new LinkedHashMap<String, ModuleCacheManager>();
    private static final Map<String, TriggerEvaluatorRepository> repositories = new LinkedHashMap<String, TriggerEvaluatorRepository>();

    private NetworkRequestConfigSerializer() {
    }

    public static ModuleCacheManager createCacheManager(SdkInstance sdkInstance) {
        // Locking the map makes the lookup and the insert one step, so two threads asking at once
        // for a new instance still get a single manager.
        synchronized (cacheManagers) {
            ModuleCacheManager manager = cacheManagers.get(sdkInstance.instanceId);
            if (manager == null) {
                manager = new ModuleCacheManager(sdkInstance);
                cacheManagers.put(sdkInstance.instanceId, manager);
            }
            return manager;
        }
    }

    public static TriggerEvaluatorRepository createStorageHelper(Context context, SdkInstance sdkInstance) {
        synchronized (repositories) {
            TriggerEvaluatorRepository repository = repositories.get(sdkInstance.instanceId);
            if (repository == null) {
                // The application context is used when there is one; the given context is kept
                // only when getApplicationContext returns null.
                repository = new TriggerEvaluatorRepository(context.getApplicationContext() == null ? context : context.getApplicationContext(), sdkInstance);
                repositories.put(sdkInstance.instanceId, repository);
            }
            return repository;
        }
    }
}
