/*
 * Builds a log line on demand for the result of a campaign evaluation. When invoke() is called, it
 * appends the string form of the details map to a success message if kind is 0, or to a failure
 * message for any other kind.
 */
package app.trigger;

import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;

public final class CampaignResultLogMessage implements Function0
{
    public final CampaignEvaluator    handler;
    public final LinkedHashMap        details;
    // Selects which log message this supplier returns.
    public final int                  kind;

    public CampaignResultLogMessage(
        CampaignEvaluator handler,
        LinkedHashMap     details,
        int               kind
    ) {
        this.kind     = kind;
        this.handler  = handler;
        this.details  = details;
    }

    @Override
    public final Object invoke()
    {
        switch(kind)
        {
            // Every kind other than 0, negatives included, falls here and reports failure.
            default :
                 return  "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : Trigger Evaluation failed evaluated campaign - "
                         + details;

            case 0 :
                return   "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : successfully evaluated campaign - "
                         + details;
        }
    }
}
