/*
 * Produces a message that prints a JSON array of filters after the name of a condition-building
 * method. Index 0 selects the secondary variant and any other index the primary one.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class FilterMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;
    public final JSONArray filters;

    public FilterMessages(CampaignPathManager manager, JSONArray filters, int index){
        this.index = index;
        this.manager = manager;
        this.filters = filters;
    }

    @Override
    public Object invoke() {
        switch (index){
            case 0:
                // JSONArray's toString() writes the array as compact JSON text at the time
                // invoke() runs.
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredCondition() : filters = " + this.filters;
            default:
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildPrimaryTriggeredCondition() : filters = " + this.filters;
        }
    }
}
