/*
 * Appends a boolean to a message naming one of two evaluator methods, so the text ends in "true"
 * or "false". Index 0 selects evaluateEnrichedEvent and every other index selects
 * hasCampaignSecondaryPathExpired.
 */
package app.trigger;

import app.notify.handler.PushHandler;
import kotlin.jvm.functions.Function0;

public final class FlagMessages implements Function0 {

    public final int index;
    public final PushHandler evaluator;
    /**
     * A primitive copied at construction, so later changes to the caller's variable do not alter
     * the printed value.
     */
    public final boolean flag;

    public FlagMessages(PushHandler evaluator, boolean flag, int index){
        this.index = index;
        this.evaluator = evaluator;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (index){
            case 0: // evaluateEnrichedEvent()
                return "TriggerEvaluator_2.1.1_Evaluator evaluateEnrichedEvent() : " + flag;
            default: // hasCampaignSecondaryPathExpired()
                return "TriggerEvaluator_2.1.1_Evaluator hasCampaignSecondaryPathExpired() : " + flag;
        }
    }
}
