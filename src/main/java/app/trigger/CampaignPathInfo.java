package app.trigger;

import app.model.EventData;
import campaign.CampaignNode;
import modules.Module;

import org.json.JSONObject;

import java.util.Set;

/**
 * A trigger campaign in memory: its built event path, expiry, the wait allowed for the secondary events and the stored primary-event state.
 */
public final class CampaignPathInfo {
    public final String campaignId;
    public final Module module;
    /** The trigger JSON the path was built from. */
    public final JSONObject campaignPath;
    /** Time in millis after which the campaign is dropped. */
    public final long expiry;
    /**
     * Millis allowed after the primary event for the secondary events; also the delay of the job
     * that checks a "has not executed" path.
     */
    public final long delay;
    /**
     * The root nodes of the built path; each node's children hold the rest of the tree.
     */
    public final Set<CampaignNode> nodes;
    /** Time of the primary event that started the current path, -1 when none has. */
    public long lastTriggeredTime;
    /** The primary event that started the current path, reported when the path completes. */
    public EventData triggerEvent;

    /**
     * Only lastTriggeredTime and triggerEvent can change. toEntity saves them as
     * primary_event_time and last_primary_event.
     */
    public CampaignPathInfo(String campaignId, Module module, JSONObject campaignPath, long expiry, long delay,
                            Set<CampaignNode> nodes, long lastTriggeredTime, EventData triggerEvent) {
        this.campaignId = campaignId;
        this.module = module;
        this.campaignPath = campaignPath;
        this.expiry = expiry;
        this.delay = delay;
        this.nodes = nodes;
        this.lastTriggeredTime = lastTriggeredTime;
        this.triggerEvent = triggerEvent;
    }

    /**
     * Leaves out campaignPath, so a log line does not carry the whole trigger JSON.
     */
    @Override
    public String toString() {
        return "CampaignPathInfo(campaignId=" + campaignId + ", module=" + module + ", expiry=" + expiry + ", delay=" + delay
                + ", lastTriggeredTime=" + lastTriggeredTime + ", triggerEvent=" + triggerEvent + ", nodes=" + nodes + ')';
    }
}
