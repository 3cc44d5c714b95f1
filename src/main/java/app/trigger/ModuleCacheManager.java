package app.trigger;

import app.logging.Logger2;
import app.model.EventData;
import app.model.SdkInstance;
import campaign.CampaignNode;
import campaign.ExpiryReason;
import campaign.NodeType;
import campaign.TriggerPoint;
import inapp.CampaignEvaluationListener;
import modules.Module;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * The trigger evaluator's in-memory cache for one SDK instance: per module, the built campaign paths, their event indexes, pending work and the module's listener.
 */
public final class ModuleCacheManager {
    public final SdkInstance sdkInstance;
    /**
     * Every map here is read and written only while holding this object's monitor.
     */
    public final Map<Module, EvaluationState> evaluationStates = new LinkedHashMap<Module, EvaluationState>();
    /** Campaign evaluations asked for before the module's paths were ready, with their trigger point. */
    private final Map<Module, Map<String, TriggerPoint>> pendingCampaigns = new LinkedHashMap<Module, Map<String, TriggerPoint>>();
    /** Events tracked before the module registered with its listener; they become its pending events. */
    private final Map<Module, Set<EventData>> unregisteredEvents = new LinkedHashMap<Module, Set<EventData>>();

    public ModuleCacheManager(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** Registers a module with its listener; an existing state is kept with the new listener's. */
    public final synchronized EvaluationState addModule(Module module, CampaignEvaluationListener listener) {
        EvaluationState state = evaluationStates.get(module);
        // A new state is built only when none exists or the listener is a different object
        // (compared by reference). The same listener gets the existing state back unchanged.
        if (state == null || state.campaignEvaluationListener != listener) {
            EvaluationState newState = new EvaluationState(sdkInstance, listener);
            if (state != null) {
                // Paths, indexes, pending events and the ready flag carry over, so registering
                // again with another listener loses no cached work. triggeredCampaigns is not
                // copied and starts empty.
                newState.campaignCache.putAll(state.campaignCache);
                newState.primaryEventCampaigns.putAll(state.primaryEventCampaigns);
                newState.secondaryEventCampaigns.putAll(state.secondaryEventCampaigns);
                newState.pendingEvents.addAll(state.pendingEvents);
                newState.isInitialized = state.isInitialized;
            }
            // Events stored before the module had a state join its pending events here. The
            // holding set is removed, so they are not added a second time.
            Set<EventData> earlier = unregisteredEvents.remove(module);
            if (earlier != null) {
                newState.pendingEvents.addAll(earlier);
            }
            evaluationStates.put(module, newState);
            state = newState;
        }
        return state;
    }

    /** Caches a built path and indexes it under the event names of its primary and secondary nodes. */
    public final synchronized void addCacheForCampaignPath(Module module, CampaignPathInfo pathInfo) {
        EvaluationState state = evaluationStates.get(module);
        // An unregistered module gets no paths; the call does nothing.
        if (state == null) {
            return;
        }
        state.campaignCache.put(pathInfo.campaignId, pathInfo);
        // Walks the whole node tree, not only the roots. Primary nodes index into
        // primaryEventCampaigns and nodes of every other type into secondaryEventCampaigns. The id
        // sets keep a campaign once even when several nodes share an event name.
        Stack<CampaignNode> stack = new Stack<CampaignNode>();
        stack.addAll(pathInfo.nodes);
        while (!stack.isEmpty()) {
            CampaignNode node = stack.pop();
            Map index = node.type == NodeType.PRIMARY ? state.primaryEventCampaigns : state.secondaryEventCampaigns;
            Set<String> ids = (Set<String>) index.get(node.eventName);
            if (ids == null) {
                ids = new LinkedHashSet<String>();
                index.put(node.eventName, ids);
            }
            ids.add(pathInfo.campaignId);
            stack.addAll(node.children);
        }
    }

    public final synchronized CampaignPathInfo getCampaign(Module module, String campaignId) {
        Logger2.log(sdkInstance.logger, 0, null, null, new CampaignIdMessages(this, module, campaignId, 0), 7);
        EvaluationState state = evaluationStates.get(module);
        // null both for an unregistered module and for an unknown campaign id.
        return state == null ? null : (CampaignPathInfo) state.campaignCache.get(campaignId);
    }

    /** isEvaluationPathAvailable(): true once the module's stored and new paths are in the cache. */
    public final synchronized boolean isModuleCached(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleCacheMessages(this, module, 4), 7);
        EvaluationState state = evaluationStates.get(module);
        // False for an unregistered module.
        return state != null && state.isInitialized;
    }

    public final synchronized void updateEvaluationPathAvailableStatus(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleCacheMessages(this, module, 0), 7);
        EvaluationState state = evaluationStates.get(module);
        // Has no effect before addModule, since the flag lives on the module's state.
        if (state != null) {
            state.isInitialized = true;
        }
    }

    /** addCampaignToPendingCampaigns(): a later evaluateAllCampaigns runs it. */
    public final synchronized void addCampaign(Module module, String campaignId, TriggerPoint triggerPoint) {
        Map<String, TriggerPoint> pending = pendingCampaigns.get(module);
        if (pending == null) {
            pending = new LinkedHashMap<String, TriggerPoint>();
            pendingCampaigns.put(module, pending);
        }
        // A second request for the same campaign replaces its trigger point but keeps the position
        // of the first request.
        pending.put(campaignId, triggerPoint);
    }

    /** getPendingCampaigns(): campaign id to trigger point. */
    public final synchronized Map getTriggerPoints(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleCacheMessages(this, module, 2), 7);
        Map<String, TriggerPoint> pending = pendingCampaigns.get(module);
        // A copy, so callers may iterate it while other threads add campaigns. When nothing is
        // pending the result is empty, never null.
        return pending == null ? new LinkedHashMap<String, TriggerPoint>() : new LinkedHashMap<String, TriggerPoint>(pending);
    }

    /** Keeps an event that came before the paths were ready; one before the module registers waits for it. */
    public final synchronized void storePendingEvent(Module module, EventData eventData) {
        EvaluationState state = evaluationStates.get(module);
        if (state != null) {
            state.pendingEvents.add(eventData);
            return;
        }
        // Before addModule there is no state, so the event waits here until addModule moves it
        // over. As a set, it keeps equal events only once.
        Set<EventData> events = unregisteredEvents.get(module);
        if (events == null) {
            events = new LinkedHashSet<EventData>();
            unregisteredEvents.put(module, events);
        }
        events.add(eventData);
    }

    /** removePendingCache(): the deferred campaigns and events have been handed to tasks. */
    public final synchronized void markEvaluationCompleted(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleCacheMessages(this, module, 1), 7);
        // Pending events of a module not yet registered stay in unregisteredEvents.
        pendingCampaigns.remove(module);
        EvaluationState state = evaluationStates.get(module);
        if (state != null) {
            state.pendingEvents.clear();
        }
    }

    /** Records the completed campaigns and tells the module, campaign id to its primary event. */
    public final void addTriggeredCampaigns(Module module, Map campaigns) {
        CampaignEvaluationListener listener;
        // The listener is read under the lock but called after it is released, so the listener
        // runs without holding this cache's monitor.
        synchronized (this) {
            EvaluationState state = evaluationStates.get(module);
            // Nothing is recorded or reported for an unregistered module.
            if (state == null) {
                return;
            }
            // A later result for the same campaign id replaces the earlier one.
            state.triggeredCampaigns.putAll(campaigns);
            listener = state.campaignEvaluationListener;
        }
        // The listener gets a copy, not the caller's map.
        listener.onCampaignEvaluationSuccess(new LinkedHashMap(campaigns));
    }

    /** notifyCampaignEvaluationFailed(): tells the module which campaigns failed and why. */
    public final void updateCampaignStatus(Module module, ExpiryReason reason, Set<String> campaignIds) {
        CampaignEvaluationListener listener;
        synchronized (this) {
            EvaluationState state = evaluationStates.get(module);
            if (state == null) {
                return;
            }
            listener = state.campaignEvaluationListener;
        }
        listener.onCampaignEvaluationFailed(reason, new LinkedHashSet<String>(campaignIds));
    }

    /** deleteCache(): forgets the module's paths and indexes; the module stays registered. */
    public final synchronized void deleteCache(Module module) {
        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleCacheMessages(this, module, 3), 7);
        // Unlike clearPaths alone, this also drops pending campaigns. Pending events stay.
        pendingCampaigns.remove(module);
        clearPaths(module);
    }

    /** Forgets the module's paths before they are built again; pending work is kept. */
    public final synchronized void clearPaths(Module module) {
        EvaluationState state = evaluationStates.get(module);
        if (state != null) {
            state.campaignCache.clear();
            state.primaryEventCampaigns.clear();
            state.secondaryEventCampaigns.clear();
            // triggeredCampaigns is cleared as well. pendingEvents and the listener stay.
            state.triggeredCampaigns.clear();
            // isModuleCached returns false until updateEvaluationPathAvailableStatus runs again.
            state.isInitialized = false;
        }
    }
}
