package app.inapp.campaign;

import app.inapp.model.CampaignState;
import campaign.Campaign;

/**
 * A stored in-app campaign as the evaluation reads it: its meta from the sync and its show state.
 */
public final class InAppCampaign {
    /**
     * Both parts are stored as given, with no null check.
     */
    public final Campaign campaignMeta;
    public final CampaignState campaignState;

    public InAppCampaign(Campaign campaignMeta, CampaignState campaignState) {
        this.campaignMeta = campaignMeta;
        this.campaignState = campaignState;
    }

    @Override
    public String toString() {
        return "InAppCampaign(campaignMeta=" + campaignMeta + ", campaignState=" + campaignState + ")";
    }
}
