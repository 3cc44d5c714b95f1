/*
 * Supplies the single log text the trigger evaluator writes when deleting a campaign, naming the
 * id of the given campaign path. The index does not change the text.
 */
package app.trigger;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the trigger evaluator when it removes a campaign.
 */
public final class CampaignLogMessages implements Function0 {
    public final CampaignEvaluator handler;
    public final CampaignPathInfo campaign;
    public final int index;

    public CampaignLogMessages(CampaignEvaluator handler, CampaignPathInfo campaign, int index) {
        this.handler = handler;
        this.campaign = campaign;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return "TriggerEvaluator_2.1.1_CampaignHandler deleteCampaign() : campaignId = " + campaign.campaignId;
    }
}
