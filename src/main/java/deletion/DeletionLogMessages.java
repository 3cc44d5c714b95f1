/*
 * Builds a log line naming a campaign for the trigger repository. The index picks which method the
 * text names. The string is only built when invoke is called.
 */
package deletion;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the trigger repository that name the campaign being deleted or saved.
 */
public final class DeletionLogMessages implements Function0 {
    public final Object repository;
    public final String campaignId;
    public final int index;

    public DeletionLogMessages(Object repository, String campaignId, int index) {
        this.repository = repository;
        this.campaignId = campaignId;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Index 0 names deleteCampaign; every other index, including negative ones, falls through
        // to the saveCampaignForModule text.
        switch (index) {
            case 0:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository deleteCampaign() : campaignId = " + campaignId;
            default:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository saveCampaignForModule() : campaignId = " + campaignId;
        }
    }
}
