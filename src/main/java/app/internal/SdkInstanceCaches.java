package app.internal;

import android.content.Context;

import analytics.session.SessionHandler;
import app.core.LocalDataRepository;
import app.logging.LogWriter;
import app.model.SdkInstance;
import app.remote.RemoteRepository;
import app.repository.LocalStorage;
import app.sync.InstanceSyncer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import repository.ReportsRepository;

import org.json.JSONObject;

import java.util.LinkedHashMap;

// Per-instance core objects (controller, repository, caches and handlers), each created on first request and kept by instance id.
public abstract class SdkInstanceCaches {
    /**
     * Core instances by instance id. Each other map below holds one kind of object the same way;
     * entries are never removed.
     */
    public static final LinkedHashMap coreInstances = new LinkedHashMap();
    /**
     * Each map has its own lock, so creating one kind of object never waits on another kind being
     * built.
     */
    public static final LinkedHashMap repositories = new LinkedHashMap();
    public static final LinkedHashMap coreCaches = new LinkedHashMap();
    public static final LinkedHashMap reportsHandlers = new LinkedHashMap();
    public static final LinkedHashMap reportsRepositories = new LinkedHashMap();
    public static final LinkedHashMap sessionHandlers = new LinkedHashMap();
    public static final LinkedHashMap networkHandlers = new LinkedHashMap();
    public static final LinkedHashMap dataHandlers = new LinkedHashMap();
    public static final LinkedHashMap analyticsHandlers = new LinkedHashMap();

    // Returns the entry for the instance, creating it under the map's lock so one instance never
    // gets two.
    private static Object getOrCreate(LinkedHashMap map, SdkInstance sdkInstance, Function0 factory) {
        // Keyed by instanceId, so two SdkInstance objects with the same instance id share one
        // entry.
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        synchronized (map) {
            Object value = map.get(sdkInstance.instanceId);
            // A factory result of null is not stored, so the next call runs the factory again.
            if (value == null) {
                // The factory runs while the map is locked, so other callers of this map wait
                // until it returns.
                value = factory.invoke();
                map.put(sdkInstance.instanceId, value);
            }
            return value;
        }
    }

    public static CoreInstance getCoreInstance(SdkInstance sdkInstance) {
        // Needs no context; the core instance is built from the SdkInstance alone.
        return (CoreInstance) getOrCreate(coreInstances, sdkInstance, () -> new CoreInstance(sdkInstance));
    }

    public static CoreCache getCacheForInstance(SdkInstance sdkInstance) {
        // CoreCache takes no arguments, but one is still kept per instance id.
        return (CoreCache) getOrCreate(coreCaches, sdkInstance, () -> new CoreCache());
    }

    /**
     * The instance's local and remote data repository. It keeps the application context, not the
     * one passed in.
     */
    public static LocalDataRepository getController(Context context, SdkInstance sdkInstance) {
        // The application context is fetched on every call, even when the entry already exists.
        // Only the first call's context reaches the new repository.
        Context appContext = context.getApplicationContext();
        return (LocalDataRepository) getOrCreate(repositories, sdkInstance, () -> new LocalDataRepository(new RemoteRepository(appContext, sdkInstance), new LocalStorage(appContext, sdkInstance), sdkInstance));
    }

    public static InstanceSyncer getReportsHandler(SdkInstance sdkInstance) {
        return (InstanceSyncer) getOrCreate(reportsHandlers, sdkInstance, () -> new InstanceSyncer(sdkInstance));
    }

    /**
     * The store of the SDK's own crash and log reports, which are sent in batches.
     */
    public static ReportsRepository getReportsRepository(Context context, SdkInstance sdkInstance) {
        Context appContext = context.getApplicationContext();
        // Like the other context getters, a later call with another context still returns the
        // object built from the first one.
        return (ReportsRepository) getOrCreate(reportsRepositories, sdkInstance, () -> new ReportsRepository(appContext, sdkInstance));
    }

    public static SessionHandler getSessionHandler(Context context, SdkInstance sdkInstance) {
        Context appContext = context.getApplicationContext();
        return (SessionHandler) getOrCreate(sessionHandlers, sdkInstance, () -> new SessionHandler(appContext, sdkInstance));
    }

    public static NetworkHandler getNetworkHandler(Context context, SdkInstance sdkInstance) {
        Context appContext = context.getApplicationContext();
        return (NetworkHandler) getOrCreate(networkHandlers, sdkInstance, () -> new NetworkHandler(appContext, sdkInstance));
    }

    public static DataHandler getDataHandler(Context context, SdkInstance sdkInstance) {
        Context appContext = context.getApplicationContext();
        return (DataHandler) getOrCreate(dataHandlers, sdkInstance, () -> new DataHandler(appContext, sdkInstance));
    }

    /**
     * The writer that batches this instance's log lines for upload.
     */
    public static LogWriter getAnalyticsHandler(Context context, SdkInstance sdkInstance) {
        Context appContext = context.getApplicationContext();
        return (LogWriter) getOrCreate(analyticsHandlers, sdkInstance, () -> new LogWriter(appContext, sdkInstance));
    }

    /**
     * registration.RegistrationListener sets by app id, told when that app id's instance has
     * finished its setup (TaskRunnable kind 18).
     */
    public static final LinkedHashMap initialisationListeners = new LinkedHashMap();

    public static void addInitialisationListener(String appId, registration.RegistrationListener listener) {
        synchronized (initialisationListeners) {
            // A LinkedHashSet keeps the order listeners were added, and holds a listener added
            // twice only once.
            java.util.Set listeners = (java.util.Set) initialisationListeners.get(appId);
            if (listeners == null) {
                listeners = new java.util.LinkedHashSet();
                initialisationListeners.put(appId, listeners);
            }
            listeners.add(listener);
        }
    }

    /**
     * A copy of the listeners registered for the app id; empty when there are none.
     */
    public static java.util.List getInitialisationListeners(String appId) {
        // Copied under the lock, so callers can notify listeners while others are being added.
        synchronized (initialisationListeners) {
            java.util.Set listeners = (java.util.Set) initialisationListeners.get(appId);
            return listeners == null ? new java.util.ArrayList() : new java.util.ArrayList(listeners);
        }
    }

    /**
     * Stored user attributes for trigger evaluation. No attribute store is wired in yet, so this
     * is an empty object, which matches no attribute condition.
     */
    public static JSONObject readStoredAttributes(Context context) {
        return new JSONObject();
    }

    /**
     * Current session attributes for trigger evaluation; empty for the same reason as
     * readStoredAttributes.
     */
    public static JSONObject readSessionAttributes(Context context) {
        return new JSONObject();
    }
}
