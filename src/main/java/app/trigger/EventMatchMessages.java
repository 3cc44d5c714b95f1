/*
 * Builds a message that names a node-matching method of the path manager, followed by the event it
 * handled. The event is turned into text through its toString() only when invoke() runs, so the
 * text reflects the event at that moment and not at construction.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import campaign.TriggerEvent;
import kotlin.jvm.functions.Function0;

public final class EventMatchMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;
    public final TriggerEvent event;

    public EventMatchMessages(CampaignPathManager manager, TriggerEvent event, int index) {
        this.index = index;
        this.manager = manager;
        this.event = event;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0: // markMatchingSecondaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = " + this.event;
            case 1: // resetNonMatchingPrimaryEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager resetNonMatchingPrimaryEvent() : event = " + this.event;
            // Every index other than 0 and 1 selects this text, and a null event prints as "null".
            default: // markMatchingPrimaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : event = " + this.event;
        }
    }
}
