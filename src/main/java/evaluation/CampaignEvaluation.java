package evaluation;

import campaign.CampaignMeta;

/**
 * A campaign under evaluation for display.
 */
public final class CampaignEvaluation {
    public final CampaignMeta campaignMeta;

    /**
     * The meta is stored by reference, so later changes to it show through here.
     */
    public CampaignEvaluation(CampaignMeta campaignMeta) {
        this.campaignMeta = campaignMeta;
    }
}
