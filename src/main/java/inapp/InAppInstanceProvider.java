/*
 * Keeps one instance of each in-app collaborator per SDK instance in static maps keyed by
 * instanceMeta.instanceId, and creates each one lazily on first request. These collaborators are
 * the cache, meta sync state, controller, repository, delivery logger, triggered-in-app handler,
 * view handler, test helper and nudge handler. Most getters read the map without a lock, then lock
 * and read again before creating, so concurrent first calls end up with one stored object. Several
 * alias methods forward to these getters, the tracker is the logger object itself, and the view
 * handler is taken from the controller, so some getters return shared objects.
 */
package inapp;

import android.content.Context;

import app.internal.SdkInstanceCaches;
import messages.PushUtils;
import kotlin.jvm.internal.Intrinsics;
import app.api.InAppApiClient;
import repository.InAppCache;
import repository.InAppRepository;
import app.inapp.data.ViewHandler;
import app.model.SdkInstance;
import core.log.storage.StorageProvider;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so the abstract class acts only as a holder of per-instance registries.
 */
public abstract class InAppInstanceProvider {
    public static final LinkedHashMap states;
    public static final LinkedHashMap controllers;
    public static final LinkedHashMap repositories;
    /**
     * Only caches is a ConcurrentHashMap; the other registries are plain LinkedHashMaps that the
     * double-checked getters read outside any lock on their first lookup.
     */
    public static final ConcurrentHashMap caches;
    /**
     * loggers and trackers are guarded by the class monitor rather than by their own map objects.
     */
    public static final LinkedHashMap loggers;
    public static final LinkedHashMap trackers;
    public static final LinkedHashMap triggeredHandlers;

    static {
        states = new LinkedHashMap();
        controllers = new LinkedHashMap();
        repositories = new LinkedHashMap();
        caches = new ConcurrentHashMap();
        loggers = new LinkedHashMap();
        trackers = new LinkedHashMap();
        triggeredHandlers = new LinkedHashMap();
    }

    /**
     * Fast path: a plain get. On a miss, the method locks the map and reads again, so a second
     * thread that lost the race reuses the first thread's cache instead of building another.
     */
    public static InAppCache getCache(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        InAppCache cache = (InAppCache)InAppInstanceProvider.caches.get(sdkInstance.instanceMeta.instanceId);
        if(cache == null) {
            synchronized(InAppInstanceProvider.caches) {
                cache = (InAppCache)InAppInstanceProvider.caches.get(sdkInstance.instanceMeta.instanceId);
                if(cache == null) {
                    cache = new InAppCache(sdkInstance);
                }
                // The put also runs when the second read found an entry, which stores the same
                // object again under the same key.
                InAppInstanceProvider.caches.put(sdkInstance.instanceMeta.instanceId, cache);
            }
        }
        return cache;
    }

    public static MetaSyncManager getState(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // The result is the meta sync manager kept in states, which is the same map object exposed
        // as metaSyncInstances.
        MetaSyncManager state = (MetaSyncManager)InAppInstanceProvider.states.get(sdkInstance.instanceMeta.instanceId);
        if(state == null) {
            synchronized(InAppInstanceProvider.states) {
                state = (MetaSyncManager)InAppInstanceProvider.states.get(sdkInstance.instanceMeta.instanceId);
                if(state == null) {
                    state = new MetaSyncManager(sdkInstance);
                }
                InAppInstanceProvider.states.put(sdkInstance.instanceMeta.instanceId, state);
            }
        }
        return state;
    }

    public static DeliveryLogger getLogger(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        DeliveryLogger logger = (DeliveryLogger)InAppInstanceProvider.loggers.get(sdkInstance.instanceMeta.instanceId);
        if(logger == null) {
            // The lock is the class monitor, which getTracker also takes. When getTracker calls
            // getLogger while holding it, Java monitors are reentrant, so the nested lock does not
            // block.
            synchronized(InAppInstanceProvider.class) {
                logger = (DeliveryLogger)InAppInstanceProvider.loggers.get(sdkInstance.instanceMeta.instanceId);
                if(logger == null) {
                    logger = new DeliveryLogger(sdkInstance);
                }
                InAppInstanceProvider.loggers.put(sdkInstance.instanceMeta.instanceId, logger);
            }
        }
        return logger;
    }

    public static InAppRepository getRepository(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // The converted context, not the caller's context, is the one handed to a newly built
        // repository; it is computed even when the repository already exists.
        Context appContext = PushUtils.toAppContext(context);
        InAppRepository repository = (InAppRepository)InAppInstanceProvider.repositories.get(sdkInstance.instanceMeta.instanceId);
        if(repository == null) {
            synchronized(InAppInstanceProvider.repositories) {
                repository = (InAppRepository)InAppInstanceProvider.repositories.get(sdkInstance.instanceMeta.instanceId);
                if(repository == null) {
                    // A new repository combines three parts: the storage instance for this SDK
                    // instance, an API client built on the core controller's remote repository API
                    // manager, and the SDK instance itself.
                    repository = new InAppRepository(appContext, StorageProvider.getStorageInstance(appContext, sdkInstance), new InAppApiClient(appContext, sdkInstance, SdkInstanceCaches.getController(appContext, sdkInstance).getRemoteRepository().apiManager), sdkInstance);
                }
                InAppInstanceProvider.repositories.put(sdkInstance.instanceMeta.instanceId, repository);
            }
        }
        return repository;
    }

    public static InAppController getController(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // A controller created here is also the source of getViewHandler's result, so the two
        // getters share state.
        InAppController controller = (InAppController)InAppInstanceProvider.controllers.get(sdkInstance.instanceMeta.instanceId);
        if(controller == null) {
            synchronized(InAppInstanceProvider.controllers) {
                controller = (InAppController)InAppInstanceProvider.controllers.get(sdkInstance.instanceMeta.instanceId);
                if(controller == null) {
                    controller = new InAppController(sdkInstance);
                }
                InAppInstanceProvider.controllers.put(sdkInstance.instanceMeta.instanceId, controller);
            }
        }
        return controller;
    }

    public static DeliveryLogger getTracker(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        DeliveryLogger tracker = (DeliveryLogger)InAppInstanceProvider.trackers.get(sdkInstance.instanceMeta.instanceId);
        if(tracker == null) {
            synchronized(InAppInstanceProvider.class) {
                tracker = (DeliveryLogger)InAppInstanceProvider.trackers.get(sdkInstance.instanceMeta.instanceId);
                if(tracker == null) {
                    // A new tracker is the instance's delivery logger, so getTracker and getLogger
                    // return the same object for one instance id.
                    tracker = getLogger(sdkInstance);
                }
                InAppInstanceProvider.trackers.put(sdkInstance.instanceMeta.instanceId, tracker);
            }
        }
        return tracker;
    }

    public static TriggeredInAppHandler getTriggeredInAppHandler(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        TriggeredInAppHandler handler = (TriggeredInAppHandler)InAppInstanceProvider.triggeredHandlers.get(sdkInstance.instanceMeta.instanceId);
        if(handler == null) {
            synchronized(InAppInstanceProvider.triggeredHandlers) {
                handler = (TriggeredInAppHandler)InAppInstanceProvider.triggeredHandlers.get(sdkInstance.instanceMeta.instanceId);
                if(handler == null) {
                    // Unlike the repository, the handler is built with the caller's context as
                    // passed in.
                    handler = new TriggeredInAppHandler(context, sdkInstance);
                }
                InAppInstanceProvider.triggeredHandlers.put(sdkInstance.instanceMeta.instanceId, handler);
            }
        }
        return handler;
    }

    public static final LinkedHashMap viewHandlers = new LinkedHashMap();

    public static ViewHandler getViewHandler(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        ViewHandler handler = (ViewHandler)InAppInstanceProvider.viewHandlers.get(sdkInstance.instanceMeta.instanceId);
        if(handler == null) {
            synchronized(InAppInstanceProvider.viewHandlers) {
                handler = (ViewHandler)InAppInstanceProvider.viewHandlers.get(sdkInstance.instanceMeta.instanceId);
                if(handler == null) {
                    // The view handler is read from the instance's controller, creating that
                    // controller if needed. If the controller's viewHandler is null, null is
                    // stored, and the next call treats it as a miss and reads the controller
                    // again.
                    handler = getInAppController(sdkInstance).viewHandler;
                    // This put sits inside the null check, so unlike the other getters a found
                    // entry is not stored again.
                    InAppInstanceProvider.viewHandlers.put(sdkInstance.instanceMeta.instanceId, handler);
                }
            }
        }
        return handler;
    }

    /**
     * The accessor names most in-app callers use; each returns the same object as the getter it
     * calls.
     */
    public static InAppCache getCacheForInstance(SdkInstance sdkInstance) {
        return getCache(sdkInstance);
    }

    public static InAppController getInAppController(SdkInstance sdkInstance) {
        return getController(sdkInstance);
    }

    public static InAppRepository getRepositoryForInstance(Context context, SdkInstance sdkInstance) {
        return getRepository(context, sdkInstance);
    }

    /**
     * The context argument is ignored; lookup uses only the SDK instance.
     */
    public static ViewHandler getViewHandler(Context context, SdkInstance sdkInstance) {
        return getViewHandler(sdkInstance);
    }

    /**
     * The delivery logger under the names other callers use.
     */
    public static DeliveryLogger getCoreController(SdkInstance sdkInstance) {
        // Returns the same delivery logger as getLogger and getTracker for this instance.
        return getLogger(sdkInstance);
    }

    public static InAppRepository getCampaignRepository(Context context, SdkInstance sdkInstance) {
        return getRepository(context, sdkInstance);
    }

    /**
     * The meta sync of each instance (the states map) under the name its callers read.
     */
    public static final LinkedHashMap metaSyncInstances = states;

    /**
     * Returns the in-app cache (same object as getCache), while the MetaSyncManager of the
     * instance comes from getSyncManager.
     */
    public static InAppCache getMetaSyncManager(SdkInstance sdkInstance) {
        return getCache(sdkInstance);
    }

    /**
     * The meta sync of the instance (kept in the states map).
     */
    public static MetaSyncManager getSyncManager(SdkInstance sdkInstance) {
        return getState(sdkInstance);
    }

    public static final LinkedHashMap testInAppHelpers = new LinkedHashMap();

    public static TestInAppHelper getTestInAppHelper(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // The whole lookup and creation run under the map lock, with no unlocked first read, so
        // each call pays for the lock.
        synchronized (testInAppHelpers) {
            TestInAppHelper helper = (TestInAppHelper) testInAppHelpers.get(sdkInstance.instanceMeta.instanceId);
            if (helper == null) {
                helper = new TestInAppHelper(sdkInstance);
                testInAppHelpers.put(sdkInstance.instanceMeta.instanceId, helper);
            }
            return helper;
        }
    }

    public static final LinkedHashMap nudgeHandlers = new LinkedHashMap();

    /**
     * The held-back nudge requests of the instance (shown by the nudge job, cleared on logout).
     */
    public static NudgeHandler getNudgeHandler(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // As with test helpers, every lookup is done under the map lock, so at most one handler is
        // created per instance id.
        synchronized (nudgeHandlers) {
            NudgeHandler handler = (NudgeHandler) nudgeHandlers.get(sdkInstance.instanceMeta.instanceId);
            if (handler == null) {
                handler = new NudgeHandler(sdkInstance);
                nudgeHandlers.put(sdkInstance.instanceMeta.instanceId, handler);
            }
            return handler;
        }
    }
}
