/*
 * Reports whether a node was marked by reading a shared Kotlin BooleanRef, whose element field can
 * be changed by any code holding the same reference. The element is read inside invoke(), so the
 * text shows the flag's value when invoke() runs.
 */
package app.trigger;

import app.campaign.CampaignPathManager;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.functions.Function0;

public final class NodeMarkMessages implements Function0 {

    public final int index;
    public final CampaignPathManager manager;
    public final BooleanRef nodeState;

    public NodeMarkMessages(CampaignPathManager manager, BooleanRef nodeState, int index){
        this.index = index;
        this.manager = manager;
        this.nodeState = nodeState;
    }

    @Override
    public Object invoke() {
        // Index 0 names the primary marking method, and any other index names the secondary one.
        switch (index){
            case 0: // markMatchingPrimaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = " + this.nodeState.element;
            default: // markMatchingSecondaryNodesForEvent()
                return "TriggerEvaluator_2.1.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : isNodeMarked = " + this.nodeState.element;
        }
    }
}
