/*
 * Supplies the trigger evaluator's log texts about a tracked event, each ending with the event's
 * string form; the index picks the step.
 */
package app.trigger;

import app.model.EventData;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the trigger evaluator that show the tracked event being processed, picked by index.
 */
public final class EventDataMessages implements Function0 {
    public final CampaignEvaluator handler;
    public final EventData event;
    public final int index;

    public EventDataMessages(CampaignEvaluator handler, EventData event, int index) {
        this.handler = handler;
        this.event = event;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Index 0 names a pending event in evaluatePendingCampaigns, 1 the start of
        // onEventPerformed, and any other index its completion.
        switch (index) {
            case 0:
                return "TriggerEvaluator_2.1.1_CampaignHandler evaluatePendingCampaigns() : pending event = " + event;
            case 1:
                return "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : event = " + event;
            default:
                return "TriggerEvaluator_2.1.1_CampaignHandler onEventPerformed() : completed for event = " + event;
        }
    }
}
