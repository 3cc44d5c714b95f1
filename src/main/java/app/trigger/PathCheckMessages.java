/*
 * Maps an index to one of sixteen fixed status messages for the path manager's path-checking,
 * condition-building and node-marking steps. Only the index affects the result, so each value
 * always yields the same string. Indexes 0 to 14 have their own cases, and every other value
 * returns the default failure text.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.functions.Function0;

public final class PathCheckMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;

    public PathCheckMessages(CampaignPathManager manager, int index){
        this.index = index;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 3 belong to doesPathExistForCampaign, 4 to resetNonMatchingPrimaryEvent, 5 to
        // buildCampaignTriggeredPath, 6 to resetCampaignNodes, 7 and 8 to buildTriggerCondition,
        // and 9 to buildSecondaryTriggeredPath. Case 10 belongs to buildPrimaryTriggeredCondition,
        // 11 to 13 to appendTwoPathsWithAndOperator, and 14 plus the default to
        // markMatchingPrimaryNodesForEvent.
        switch (index){
            case 0: // doesPathExistForCampaign()
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : eventType hasExecuted";
            case 1: // doesPathExistForCampaign()
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : node not matched checking for other path";
            case 2: // doesPathExistForCampaign()
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes";
            case 3: // doesPathExistForCampaign()
                return "TriggerEvaluator_2.1.1_CampaignPathManager doesPathExistForCampaign() : path found for secondary events";
            case 4: // resetNonMatchingPrimaryEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager resetNonMatchingPrimaryEvent() : node matched";
            case 5: // buildCampaignTriggeredPath()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildCampaignTriggeredPath() : no secondary condition available";
            case 6: // resetCampaignNodes()
                return "TriggerEvaluator_2.1.1_CampaignPathManager resetCampaignNodes() : ";
            case 7: // buildTriggerCondition()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildTriggerCondition() : campaign path is empty returning empty object";
            case 8: // buildTriggerCondition()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildTriggerCondition() : adding secondary condition";
            case 9: // buildSecondaryTriggeredPath()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildSecondaryTriggeredPath() : trigger is of type event";
            case 10: // buildPrimaryTriggeredCondition()
                return "TriggerEvaluator_2.1.1_CampaignPathManager buildPrimaryTriggeredCondition() : ";
            case 11: // appendTwoPathsWithAndOperator()
                return "TriggerEvaluator_2.1.1_CampaignPathManager appendTwoPathsWithAndOperator() : ";
            case 12: // appendTwoPathsWithAndOperator()
                // Indexes 12 and 13 name the two empty-input branches of
                // appendTwoPathsWithAndOperator: 12 when the second path is empty and 13 when the
                // first path is empty.
                return "TriggerEvaluator_2.1.1_CampaignPathManager appendTwoPathsWithAndOperator() : second path is empty";
            case 13: // appendTwoPathsWithAndOperator()
                return "TriggerEvaluator_2.1.1_CampaignPathManager appendTwoPathsWithAndOperator() : first path is empty";
            case 14: // markMatchingPrimaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched";
            // A negative index, or any value from 15 up (for example 16), reaches this failure
            // text.
            default: // markMatchingPrimaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : Trigger Evaluation Failed for Node";
        }
    }
}
