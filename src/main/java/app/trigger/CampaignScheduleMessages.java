package app.trigger;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the trigger evaluator when it schedules the delayed check of a campaign.
 */
public final class CampaignScheduleMessages implements Function0 {
    public final CampaignEvaluator handler;
    public final String campaignId;
    public final long delay;
    public final int index;

    public CampaignScheduleMessages(CampaignEvaluator handler, String campaignId, long delay, int index) {
        this.handler = handler;
        this.campaignId = campaignId;
        this.delay = delay;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // delay is printed as the raw number passed in, with no unit conversion.
        return "TriggerEvaluator_2.1.1_CampaignHandler scheduleHasNotEvaluationJob() : campaignId = " + campaignId + ", delay = " + delay;
    }
}
