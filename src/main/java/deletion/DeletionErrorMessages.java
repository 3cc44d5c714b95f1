/*
 * Supplies the trigger repository's log prefixes lazily, one per operation, picked by index.
 * Indexes 1 to 3 each map to their own method, and every other index, including 0, yields the
 * deleteCampaign prefix.
 */
package deletion;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the trigger repository's failures and bulk deletes, picked by index.
 */
public final class DeletionErrorMessages implements Function0 {
    public final Object repository;
    public final int index;

    public DeletionErrorMessages(Object repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 1:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : ";
            case 2:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository saveCampaignForModule() : ";
            case 3:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository deleteAllCampaignsForModule() : ";
            // Negative and out-of-range indexes land here too, so a wrong index still logs a text
            // rather than failing.
            default:
                return "TriggerEvaluator_2.1.1_TriggerEvaluatorRepository deleteCampaign() : ";
        }
    }
}
