/*
 * Supplies message text for campaign evaluation, selected by an index fixed at construction, and
 * each index always gives the same string. Indexes 0 to 3 report evaluateCampaign outcomes:
 * campaign expired, secondary path expired, success, and path not completed. Index 4 names
 * evaluateEnrichedEvent, and every other value names hasCampaignSecondaryPathExpired.
 */
package app.trigger;

import app.notify.handler.PushHandler;
import kotlin.jvm.functions.Function0;

public final class EvaluatorMessages implements Function0 {

    public final int index;
    public final PushHandler evaluator;

    public EvaluatorMessages(PushHandler evaluator, int index) {
        this.index = index;
        this.evaluator = evaluator;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:// evaluateCampaign()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateCampaign(): campaign expired";
            case 1:// evaluateCampaign()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateCampaign(): secondary path expired";
            case 2:// evaluateCampaign()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateCampaign(): campaign evaluated with success";
            case 3:// evaluateCampaign()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateCampaign(): campaign path not completed";
            case 4: // evaluateEnrichedEvent()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateEnrichedEvent() : ";
            // Any index above 4 or below 0 lands here.
            default: // hasCampaignSecondaryPathExpired()
                return "TriggerEvaluator_2.1.1_Evaluator hasCampaignSecondaryPathExpired() :";
        }
    }
}
