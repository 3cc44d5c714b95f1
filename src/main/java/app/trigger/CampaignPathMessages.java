/*
 * Maps an integer index to one of thirty fixed progress messages about building, marking and
 * checking campaign paths. The index is the only input invoke() uses, so each value yields a
 * constant string. Indexes 0 to 28 each have their own case, and anything else falls to the
 * default.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.functions.Function0;

public final class CampaignPathMessages implements Function0 {

    /**
     * Set once in the constructor and final, so it alone decides which string each call to
     * invoke() returns.
     */
    public final int index;
    public final CampaignPathManager manager;

    public CampaignPathMessages(CampaignPathManager manager, int index){
        this.index = index;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        // The texts name the method they describe: 0 and 9 name buildSecondaryTriggeredCondition,
        // 1 to 7 getSecondaryNodeFilters, 8 and 10 to 14 markMatchingSecondaryNodesForEvent, 15
        // getFilterObject, 16 to 19 doesContainHasNotEvent, and 20 to 28 plus the default
        // doesPathExistForCampaign.
        switch (index){
            case 0:
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredCondition() : ";
            case 1:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : ";
            case 2:
                // The texts for 2 to 7 follow the branches of getSecondaryNodeFilters in turn: an
                // empty next node, building next-node filters, a single next node, appending to
                // the last operator, building an and operator, and adding an or operator for
                // several next nodes.
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : next node is empty, returning filter object";
            case 3:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : building next nodes filters";
            case 4:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : single next node";
            case 5:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : directly appending to last filter operator";
            case 6:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : no filter operator available, building and operator";
            case 7:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getSecondaryNodeFilters() : multi next node, adding or operator";
            case 8:
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : returning node is empty";
            case 9:
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredCondition() : returning single node filters";
            case 10:
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : primary node not marked, checking for other primary node if any";
            case 11:
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes";
            case 12:
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : nodes matched";
            case 13:
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : Trigger Evaluation Failed for Node";
            case 14:
                // Index 14 returns exactly the same text as index 11, so the output alone does not
                // show which of the two was passed.
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes";
            case 15:
                return "TriggerEvaluator_2.1.1_CampaignPathManager getFilterObject() : ";
            case 16:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesContainHasNotEvent() : ";
            case 17:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesContainHasNotEvent() : no nodes available, returning false";
            case 18:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesContainHasNotEvent() : event type hasNot, returning true";
            case 19:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesContainHasNotEvent() : no hasNot event found";
            case 20:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : eventType hasNotExecuted";
            case 21:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for other path if any";
            case 22:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : proceeding with next nodes as trigger point is scheduled job";
            case 23:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : path found for secondary events";
            case 24:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : no path exist";
            case 25:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : processing primary node";
            case 26:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : node not matched, continue with next primary node";
            case 27:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes";
            case 28:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : path found with primary events only";
            // Example: index 29, 100 or -1 skips every case and returns this "processing secondary
            // node" text.
            default:
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : processing secondary node";
        }
    }
}
