package app.internal;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

// The registry of initialised SDK instances, by app id; the first one registered is the default.
public abstract class InstanceMap {
    /**
     * LinkedHashMap keeps registration order, and getAllInstances copies that order.
     */
    private static final LinkedHashMap instances = new LinkedHashMap();
    /**
     * The first instance registered; null until one is.
     */
    public static volatile SdkInstance defaultInstance;

    /**
     * The most instances (workspaces) one process may hold.
     */
    public static final int MAX_INSTANCE_COUNT = 5;

    /**
     * Adds the instance under its app id. Returns false, and keeps the earlier one, when an
     * instance with that app id is already registered or the maximum count is reached.
     */
    public static boolean register(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        synchronized (instances) {
            String appId = sdkInstance.initConfig.appId;
            // A known app id is refused before the count is checked, so registering never replaces
            // an entry. Once five are held, any new id is refused.
            if (instances.containsKey(appId) || instances.size() >= MAX_INSTANCE_COUNT) {
                return false;
            }
            instances.put(appId, sdkInstance);
            // Set inside the lock, so of racing registrations only the first one stored becomes
            // the default. It is never cleared here.
            if (defaultInstance == null) {
                defaultInstance = sdkInstance;
            }
            return true;
        }
    }

    public static SdkInstance getInstanceForAppId(String appId) {
        synchronized (instances) {
            return (SdkInstance) instances.get(appId);
        }
    }

    /**
     * A copy of the registered instances by app id, so callers can iterate while others register.
     */
    public static Map getAllInstances() {
        synchronized (instances) {
            return new LinkedHashMap(instances);
        }
    }
}
