/*
 * Supplies fixed log texts for the steps of the trigger evaluator's campaign handling: path reset,
 * primary and secondary event matching, has-not job scheduling and pending evaluation. The index
 * chosen at construction picks one text, and invoke prefixes it with the handler's common tag.
 */
package app.trigger;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the trigger evaluator's campaign handling, picked by index.
 */
public final class CampaignEvaluatorMessages implements Function0 {
    public final CampaignEvaluator handler;
    public final int index;

    public CampaignEvaluatorMessages(CampaignEvaluator handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Every text starts with this prefix, so filtering the log on it catches all of them.
        String tag = "TriggerEvaluator_2.1.1_CampaignHandler ";
        switch (index) {
            case 0:
                return tag + "evaluateCampaignAndResetPathIfRequired() : secondary path expired, resetting path";
            case 1:
                return tag + "evaluateCampaignAndResetPathIfRequired() : campaign path not completed";
            case 2:
                // Indexes 2, 8, 15, 21 and 24 yield only the method name with an empty message,
                // e.g. index 8 gives the prefix plus "processEventForPrimaryCondition() : ".
                return tag + "processEventForSecondaryCondition() : ";
            case 3:
                return tag + "processEventForSecondaryCondition() : secondary node matched, evaluating campaign";
            case 4:
                return tag + "processEventForSecondaryCondition() : campaign evaluation success";
            case 5:
                return tag + "processEventForSecondaryCondition() : campaign evaluation failed, saving path";
            case 6:
                return tag + "processEventForPrimaryCondition() : path not completed, saving primary event";
            case 7:
                return tag + "scheduleHasNotEvaluationJob() : has not executed node found";
            case 8:
                return tag + "processEventForPrimaryCondition() : ";
            case 9:
                return tag + "processEventForPrimaryCondition() : campaign path saved";
            case 14:
                return tag + "processEventForPrimaryCondition() : evaluating campaigns of the event";
            case 15:
                return tag + "scheduleHasNotEvaluationJob() : ";
            case 21:
                return tag + "resetCampaignPath() : ";
            case 22:
                return tag + "resetCampaignPath() : path reset";
            case 24:
                return tag + "evaluatePendingCampaigns() : ";
            case 25:
                return tag + "evaluatePendingCampaigns() : pending evaluations submitted";
            case 26:
                return tag + "processEventForPrimaryCondition() : primary node matched, evaluating campaign";
            // Indexes with no case of their own, such as 10 to 13, 16 to 20 or 23, all give this
            // evaluatePendingCampaigns failure text.
            default:
                return tag + "evaluatePendingCampaigns() : failed";
        }
    }
}
