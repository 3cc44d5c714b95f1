/*
 * Supplies a fixed log message for a campaign evaluation step, chosen by the kind number, so the
 * text is produced only when invoke() is called. Kinds 0 through 10 each select one message, and
 * any other value falls to the default case.
 */
package app.trigger;

import kotlin.jvm.functions.Function0;

public final class EvaluationLogMessage implements Function0
{
    // Selects which log message this supplier returns.
    public final int                kind;
    public final CampaignEvaluator  handler;

    public EvaluationLogMessage(
        CampaignEvaluator handler,
        int               kind
    ) {
        this.kind    = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke()
    {
        switch(kind)
        {
            // Kinds 0, 3 and 8 return only a method prefix ending in a colon and a space, with no
            // detail after it.
            case 0 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler deleteAllCampaignPaths() : ";

            case 1 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success";

            case 2 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : path not ready for evaluation, adding event to pending list";

            case 3 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : ";

            case 4 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : processing campaign";

            case 5 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation success";

            case 6 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation completed";

            case 7 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : campaign path not available, adding to pending list";

            case 8 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler evaluateHasNotExecutedCampaign() : ";

            case 9 :
                 // Kind 9 is the failure counterpart of kind 1, and both name the same method.
                 return  "TriggerEvaluator_2.1.1_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed";

            case 10 :
                 return  "TriggerEvaluator_2.1.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : success";

            // Any kind above 10 or below 0, for example 11 or -1, lands here and yields the
            // campaign-expired message.
            default :
                 return  "TriggerEvaluator_2.1.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : campaign expired";
        }
    }
}
