/*
 * Supplies the trigger evaluator's log texts that end with a campaign id. The index given at
 * construction picks the handler step named in the text, and the string is built only when invoke
 * runs.
 */
package app.trigger;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the trigger evaluator that name the campaign being processed, picked by index.
 */
public final class CampaignEvaluationMessages implements Function0 {
    public final CampaignEvaluator handler;
    public final String campaignId;
    public final int index;

    public CampaignEvaluationMessages(CampaignEvaluator handler, String campaignId, int index) {
        this.handler = handler;
        this.campaignId = campaignId;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Only indexes 0, 3 and 4 have their own text; any other index, such as 1 or 2, yields the
        // evaluateHasNotExecutedCampaign text.
        switch (index) {
            case 0:
                return "TriggerEvaluator_2.1.1_CampaignHandler processEventForSecondaryCondition() : campaignId = " + campaignId;
            case 3:
                return "TriggerEvaluator_2.1.1_CampaignHandler scheduleHasNotEvaluationJob() : enqueueing job, campaignId = " + campaignId;
            case 4:
                return "TriggerEvaluator_2.1.1_CampaignHandler processEventForPrimaryCondition() : campaignId = " + campaignId;
            default:
                return "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : campaignId = " + campaignId;
        }
    }
}
