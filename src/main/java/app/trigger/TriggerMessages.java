/*
 * Builds path-manager messages that end with a JSON object, labelled as a trigger, a primary
 * condition or a built condition depending on the index. Indexes 0 to 3 each name their own
 * method, and any other value names buildSecondaryTriggeredPath. The object is serialised by its
 * toString() only when invoke() runs, so edits made to it after construction appear in the text.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class TriggerMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;
    public final JSONObject trigger;

    public TriggerMessages(CampaignPathManager manager, JSONObject trigger, int index){
        this.index = index;
        this.manager = manager;
        this.trigger = trigger;
    }

    @Override
    public Object invoke() {
        switch (index){
            case 0: // buildCampaignTriggeredPath()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildCampaignTriggeredPath() : trigger = " + this.trigger;
            case 1: // buildTriggerCondition()
                // Indexes 1 and 2 both name buildTriggerCondition but label the object
                // differently, as "primaryCondition = " and "built condition ".
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildTriggerCondition() : primaryCondition = " + this.trigger;
            case 2: // buildTriggerCondition()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildTriggerCondition() : built condition " + this.trigger;
            case 3: // buildPrimaryTriggeredPath()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildPrimaryTriggeredPath() : trigger = " + this.trigger;
            default: // buildSecondaryTriggeredPath()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredPath() : trigger = " + this.trigger;
        }
    }
}
