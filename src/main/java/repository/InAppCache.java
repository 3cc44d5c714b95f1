package repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ConfigChangeMeta;
import app.inapp.SessionHolder;
import app.inapp.layout.LayoutConfig;
import app.model.SdkInstance;
import campaign.Campaign;
import inapp.DelayedInAppData;

/**
 * One instance's in-memory in-app state: campaigns by type from the last meta sync, scheduled and in-progress campaigns, the test session, pending nudges, screen data and listeners.
 */
public final class InAppCache {
    public final SdkInstance sdkInstance;

    /**
     * Campaigns shown on app open or screen change (general), handed to the app (self-handled) and
     * shown on an event (triggered); all active campaigns by id.
     */
    public volatile List<Campaign> generalCampaigns = Collections.emptyList();
    public volatile List<Campaign> selfHandledCampaigns = Collections.emptyList();
    public volatile List<Campaign> triggerCampaigns = Collections.emptyList();
    /**
     * Nudge campaigns, kept apart from the general ones.
     */
    public volatile List<Campaign> nudgeCampaigns = Collections.emptyList();
    public volatile Map<String, Campaign> campaignsById = Collections.emptyMap();
    /**
     * Event names that have at least one triggered campaign.
     */
    public volatile Set<String> triggerEvents = Collections.emptySet();

    /**
     * Delayed campaigns waiting for their delay to run out, by campaign id.
     */
    public final Map<String, DelayedInAppData> scheduledCampaigns = new ConcurrentHashMap<String, DelayedInAppData>();
    /**
     * Campaign ids between being chosen and being shown.
     */
    public final Set<String> campaignsInProgress = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Campaigns waiting for a session change before their stats are synced.
     */
    public final List<Object> pendingCampaigns = new CopyOnWriteArrayList<Object>();
    public final List<LayoutConfig> pendingNudgeCalls = new CopyOnWriteArrayList<LayoutConfig>();
    public final Set<Object> lifecycleListeners = new CopyOnWriteArraySet<Object>();
    public final AtomicReference<Runnable> delayedTaskListener = new AtomicReference<Runnable>();
    public final AtomicReference<Runnable> showTaskListener = new AtomicReference<Runnable>();
    /**
     * Contexts the app set for the current screen; only campaigns for these contexts show.
     */
    public final Set<String> inAppContext = new CopyOnWriteArraySet<String>();
    /**
     * Campaign ids currently on screen.
     */
    public final Set<String> visibleCampaigns = new CopyOnWriteArraySet<String>();

    /**
     * Null when there is no test session; clearSessionData resets it.
     */
    public volatile SessionHolder currentSession;
    public volatile ConfigChangeMeta lastScreenData;
    /**
     * True while display is blocked (for example while the meta is being replaced).
     */
    public volatile boolean isBlocked;
    /**
     * updateCache sets both fields from the stored sync time. clearCampaigns resets them to false
     * and 0.
     */
    public volatile boolean hasSyncedMeta;
    public volatile long lastSyncTime;

    public InAppCache(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Replaces the campaign lists with the given active campaigns, split by type; each list keeps
     * priority order (highest first).
     */
    public synchronized void updateCampaigns(List<Campaign> campaigns) {
        // Sorting a copy leaves the caller's list untouched and unshared.
        ArrayList<Campaign> sorted = new ArrayList<Campaign>(campaigns);
        // Descending priority, e.g. 1, 5, 3 becomes 5, 3, 1. Collections.sort is stable, so equal
        // priorities keep their input order.
        Collections.sort(sorted, (a, b) -> Long.compare(b.priority, a.priority));
        ArrayList<Campaign> general = new ArrayList<Campaign>();
        ArrayList<Campaign> selfHandled = new ArrayList<Campaign>();
        ArrayList<Campaign> triggered = new ArrayList<Campaign>();
        ArrayList<Campaign> nudges = new ArrayList<Campaign>();
        LinkedHashMap<String, Campaign> byId = new LinkedHashMap<String, Campaign>();
        LinkedHashSet<String> events = new LinkedHashSet<String>();
        // The type checks run in a fixed order: smart, then self-handled, then nudge. A campaign
        // matching several types lands only in the first list. Every campaign goes into byId; with
        // a duplicate id, the later (lower-priority) one replaces the value.
        for (Campaign campaign : sorted) {
            byId.put(campaign.campaignId, campaign);
            if (campaign.isSmart()) {
                triggered.add(campaign);
                // A smart campaign without a trigger event stays in the triggered list but adds no
                // event name.
                if (campaign.triggerEvent != null) {
                    events.add(campaign.triggerEvent);
                }
            } else if (campaign.isSelfHandled()) {
                selfHandled.add(campaign);
            } else if (campaign.isNudge()) {
                nudges.add(campaign);
            } else {
                general.add(campaign);
            }
        }
        // Each list is complete before it is published, so readers never see a half-filled list.
        // Between these assignments, though, some fields can be new while others are still old.
        generalCampaigns = Collections.unmodifiableList(general);
        selfHandledCampaigns = Collections.unmodifiableList(selfHandled);
        triggerCampaigns = Collections.unmodifiableList(triggered);
        nudgeCampaigns = Collections.unmodifiableList(nudges);
        campaignsById = Collections.unmodifiableMap(byId);
        triggerEvents = Collections.unmodifiableSet(events);
    }

    /**
     * Forgets the session-bound state: the test session, pending work, contexts and visible
     * campaigns. The campaign lists stay until the meta is deleted.
     */
    public synchronized void clearSessionData() {
        currentSession = null;
        pendingCampaigns.clear();
        pendingNudgeCalls.clear();
        campaignsInProgress.clear();
        inAppContext.clear();
        visibleCampaigns.clear();
        lastScreenData = null;
        delayedTaskListener.set(null);
        showTaskListener.set(null);
    }

    /**
     * Calling updateCampaigns here is fine because synchronized locks are reentrant.
     */
    public synchronized void clearCampaigns() {
        updateCampaigns(Collections.<Campaign>emptyList());
        hasSyncedMeta = false;
        lastSyncTime = 0;
    }

    /**
     * Replacing the set takes two steps, so a concurrent reader can briefly see it empty. A null
     * argument leaves it empty.
     */
    public void setInAppContext(Context context, Set<String> contexts) {
        inAppContext.clear();
        if (contexts != null) {
            inAppContext.addAll(contexts);
        }
    }
}
