/*
 * Caches one DebuggerRepository per instance id in a static map, creating it under the map's lock
 * on the first call so concurrent callers for the same id share one object.
 */
package provider;

import android.content.Context;

import app.model.SdkInstance;

import data.DebuggerRepository;

import datasource.LocalDataSource;

import java.util.LinkedHashMap;

/**
 * The debugger's per-instance objects: one repository per instance id, created on first request with the application context.
 */
public final class DebuggerInstanceProvider {
    public static final LinkedHashMap repositories = new LinkedHashMap();

    private DebuggerInstanceProvider() {
    }

    public static DebuggerRepository getRepository(Context context, SdkInstance sdkInstance) {
        synchronized (repositories) {
            DebuggerRepository repository = (DebuggerRepository) repositories.get(sdkInstance.instanceId);
            if (repository == null) {
                // Built with the application context so the cached repository does not keep a
                // short-lived context such as an Activity.
                repository = new DebuggerRepository(new LocalDataSource(context.getApplicationContext(), sdkInstance));
                repositories.put(sdkInstance.instanceId, repository);
            }
            return repository;
        }
    }
}
