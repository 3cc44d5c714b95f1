// A campaign under evaluation for display.
package evaluation;

import campaign.CampaignMeta;

public final class CampaignEvaluation {
    public final CampaignMeta campaignMeta;

    public CampaignEvaluation(CampaignMeta campaignMeta) {
        this.campaignMeta = campaignMeta;
    }
}
