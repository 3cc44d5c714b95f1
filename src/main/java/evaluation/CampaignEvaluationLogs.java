/*
 * Builds one of three evaluation log lines lazily. First and second are only concatenated, so any
 * objects, including null, are printed through their string form.
 */
package evaluation;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of a campaign evaluation with its trigger point; the argument order differs by index as the callers pass them.
 */
public final class CampaignEvaluationLogs implements Function0 {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int index;

    public CampaignEvaluationLogs(Object owner, Object first, Object second, int index) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // For indexes 1 and 2, first is the campaign and second the trigger point. The default,
        // taken by 0 and any other index, reads first as the trigger point and second as the
        // campaign.
        switch (index) {
            case 1:
                return "TriggerEvaluator_2.1.1_CampaignHandler evaluatePendingCampaigns() : campaignId = " + first + ", triggerPoint = " + second;
            case 2:
                return "TriggerEvaluator_2.1.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : campaign = " + first + ", triggerPoint = " + second;
            default:
                return "TriggerEvaluator_2.1.1_Evaluator evaluateCampaign() : triggerPoint = " + first + ", campaign = " + second;
        }
    }
}
