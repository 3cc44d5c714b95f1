/*
 * Keeps process-wide maps from an SdkInstance's baseConfig.instanceId to per-instance helpers: a
 * SessionEventDispatcher, an ActionHandlerHolder and a StorageHandler. Each helper is created on
 * first request and then reused, so SdkInstance objects that share an instanceId share helpers.
 * The register methods add listeners to the dispatcher or holder for that id. The identity and
 * logout methods log, pack their arguments into a UserData and dispatch an EventPayload of the
 * matching EventType through the same dispatcher that registered observers were added to.
 */
package instances;

import app.inapp.InAppActionHandler;
import app.logging.Logger2;
import app.model.SdkInstance;

import app.user.UserData;

import kotlin.jvm.internal.Intrinsics;

import inapp.core.CampaignLogMessage;
import inapp.nativeview.ExceptionLogger;
import inapp.nudge.DebugLogSupplier;

import java.util.LinkedHashMap;
import java.util.Map;

import builders.HostSession;

import storage.StorageHandler;

import actions.ActionHandlerHolder;
import actions.ActionHandlerLogMessage;

import events.EventPayload;
import events.EventType;
import events.SessionEventDispatcher;
import events.SessionLogMessage;
import events.EventObserver;

public abstract class SdkRegistry {
    /**
     * Raw maps: keys are instanceId values, and values are cast back to the expected helper type
     * on every read.
     */
    public static final LinkedHashMap storageHandlers = new LinkedHashMap<>();
    public static final LinkedHashMap userHandlers = new LinkedHashMap<>();
    public static final LinkedHashMap intentHandlers = new LinkedHashMap<>();
    /**
     * The user handler map under the name callers read before registering.
     */
    public static final LinkedHashMap registry = userHandlers;

    public static void registerStateObserver(SdkInstance sdkInstance, EventObserver taskListener) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        SessionEventDispatcher eventDispatcher = getUserHandler(sdkInstance);
        try {
            // An exception thrown while adding the listener is logged and not propagated. A
            // failure inside getUserHandler above is outside the try and still reaches the caller.
            eventDispatcher.listeners.add(taskListener);
        } catch (Throwable throwable) {
            Logger2.log(eventDispatcher.sdkInstance.tagManager, 1, throwable, null, new SessionLogMessage(eventDispatcher, 0), 4);
        }
    }


    public static SessionEventDispatcher getUserHandler(SdkInstance sdkInstance) {
        LinkedHashMap userHandlers = SdkRegistry.userHandlers;
        // There is no parameter check here, so a null sdkInstance fails with NullPointerException
        // on the field access.
        SessionEventDispatcher eventDispatcher = (SessionEventDispatcher) userHandlers.get(sdkInstance.baseConfig.instanceId);
        if (eventDispatcher == null) {

            // The first lookup runs without a lock. The second lookup, under the map's monitor,
            // keeps two callers racing on the same id from each creating and storing their own
            // dispatcher.
            synchronized (userHandlers) {
                eventDispatcher = (SessionEventDispatcher) userHandlers.get(sdkInstance.baseConfig.instanceId);
                if (eventDispatcher == null) {
                    eventDispatcher = new SessionEventDispatcher(sdkInstance);
                    userHandlers.put(sdkInstance.baseConfig.instanceId, eventDispatcher);
                }
            }
        }
        return eventDispatcher;
    }

    public static void registerActionHandler(SdkInstance sdkInstance, InAppActionHandler listener) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        ActionHandlerHolder intentHandler = getIntentHandler(sdkInstance);
        try {
           // Same pattern as registerStateObserver: a failure to add is logged with an
           // ActionHandlerLogMessage instead of being thrown.
           intentHandler.handlers.add(listener);
        } catch (Throwable th) {
             Logger2.log(intentHandler.sdkInstance.tagManager, 1, th, null, new ActionHandlerLogMessage(intentHandler, 0), 4);
        }
    }


    public static ActionHandlerHolder getIntentHandler(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        LinkedHashMap intentHandlers = SdkRegistry.intentHandlers;
        ActionHandlerHolder actionHandlerHolder = (ActionHandlerHolder) intentHandlers.get(sdkInstance.baseConfig.instanceId);
        if (actionHandlerHolder == null) {
            synchronized (intentHandlers) {
                actionHandlerHolder = (ActionHandlerHolder) intentHandlers.get(sdkInstance.baseConfig.instanceId);
                if (actionHandlerHolder == null) {
                    actionHandlerHolder = new ActionHandlerHolder(sdkInstance);
                    intentHandlers.put(sdkInstance.baseConfig.instanceId, actionHandlerHolder);
                }
            }
        }
        return actionHandlerHolder;
    }

    public static void updateUserIdentities(SdkInstance sdkInstance, HostSession map, Map map2) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        SessionEventDispatcher eventDispatcher = getUserHandler(sdkInstance);
        
        Logger2.log(eventDispatcher.sdkInstance.tagManager,  0, null, null, new DebugLogSupplier(eventDispatcher, map, map2), 7);
        
        // The payload carries both arguments, labelled identities and previousIdentities, so
        // observers receive old and new values in one event.
        UserData ignoredFeatures = new UserData();
        ignoredFeatures.put(map, "identities");
        ignoredFeatures.put(map2, "previousIdentities");
        
        // The dispatch goes through the dispatcher from getUserHandler, so only observers
        // registered for this instanceId receive it.
        eventDispatcher.dispatch(new EventPayload(EventType.USER_IDENTITY_UPDATED, true, ignoredFeatures));
    }






    public static void setUserIdentities(SdkInstance sdkInstance, LinkedHashMap identities) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");

        // Logs the incoming identities once before the dispatcher is fetched and again afterward
        // with the dispatcher.
        Logger2.log(sdkInstance.tagManager, 0, null, null, new CampaignLogMessage(identities, 3), 7);
        SessionEventDispatcher eventDispatcher = getUserHandler(sdkInstance);
        Logger2.log(eventDispatcher.sdkInstance.tagManager, 0, null, null, new CampaignLogMessage(eventDispatcher, identities, 4), 7);


        UserData userData = new UserData();
        userData.put(identities, "identities");

        eventDispatcher.dispatch(new EventPayload(EventType.USER_IDENTITY_SET, true, userData));
    }




    public static void onLogoutStarted(SdkInstance sdkInstance, boolean isForced) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        Logger2.log(sdkInstance.tagManager, 0, null, null, new ExceptionLogger(23), 7);
        SessionEventDispatcher eventDispatcher = getUserHandler(sdkInstance);
        Logger2.log(eventDispatcher.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(eventDispatcher, 1), 7);

        UserData userData = new UserData();
        userData.put(isForced, "isForced");

        // Unlike the other dispatches in this class, LOGOUT_STARTED passes false as the second
        // EventPayload argument.
        eventDispatcher.dispatch(new EventPayload( EventType.LOGOUT_STARTED ,false, userData));
    }



    public static void onLogoutCompleted(SdkInstance sdkInstance, boolean isForced) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        Logger2.log(sdkInstance.tagManager, 0, null, null, new ExceptionLogger(24), 7);
        SessionEventDispatcher eventDispatcher = getUserHandler(sdkInstance);
        Logger2.log(eventDispatcher.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(eventDispatcher, 2), 7);

        UserData userData = new UserData();
        userData.put(isForced, "isForced");

        // Logout completion carries the same isForced flag as LOGOUT_STARTED, which lets observers
        // pair the two events.
        eventDispatcher.dispatch(new EventPayload(EventType.LOGOUT_COMPLETED, true, userData));
    }


    /**
     * Same create-once lookup as getUserHandler, guarded by the storageHandlers monitor.
     */
    public static StorageHandler getStorageHandler(SdkInstance sdkInstance) {
        LinkedHashMap storageHandlers = SdkRegistry.storageHandlers;
        StorageHandler storageHandler = (StorageHandler) storageHandlers.get(sdkInstance.baseConfig.instanceId);
        if (storageHandler == null) {
            synchronized (storageHandlers) {
                storageHandler = (StorageHandler) storageHandlers.get(sdkInstance.baseConfig.instanceId);
                if (storageHandler == null) {
                    storageHandler = new StorageHandler(sdkInstance);
                    storageHandlers.put(sdkInstance.baseConfig.instanceId, storageHandler);
                }
            }
        }
        return storageHandler;
    }
}
