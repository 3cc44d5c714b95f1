package campaign;

import org.json.JSONObject;

/**
 * A campaign whose delivery stats wait for the next session sync: its id, context and when it was queued.
 */
public final class CampaignSessionData {
    public final String campaignId;
    public final JSONObject campaignContext;
    public final long timestamp;

    public CampaignSessionData(String campaignId, JSONObject campaignContext, long timestamp) {
        this.campaignId = campaignId;
        this.campaignContext = campaignContext;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The context is left out of this text, so logging an entry never prints the whole
        // campaign context.
        return "CampaignSessionData(campaignId=" + campaignId + ", timestamp=" + timestamp + ")";
    }
}
