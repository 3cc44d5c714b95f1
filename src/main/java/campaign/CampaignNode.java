package campaign;

import org.json.JSONObject;

import java.util.LinkedHashSet;

/**
 * One event node of a trigger campaign path: its event and attribute conditions, and whether it has been matched.
 */
public final class CampaignNode {
    public final NodeType type;
    public final String eventName;
    /** The attribute filter the event must meet; null when the event name alone is enough. */
    public final JSONObject conditions;
    public final ExecutionState executionState;
    /**
     * CampaignNode does not override equals, so the set holds children by identity: the same node
     * added twice is kept once, in first-added order.
     */
    public final LinkedHashSet<CampaignNode> children = new LinkedHashSet<CampaignNode>();
    /**
     * The only mutable state; matching an event sets it.
     */
    public boolean executed;

    public CampaignNode(NodeType type, String eventName, JSONObject conditions, ExecutionState executionState, boolean executed) {
        this.type = type;
        this.eventName = eventName;
        this.conditions = conditions;
        this.executionState = executionState;
        this.executed = executed;
    }

    @Override
    public String toString() {
        // Children are printed as a count, so the text stays short and the tree is not walked.
        return "CampaignNode(type=" + type + ", eventName=" + eventName + ", conditions=" + conditions
                + ", executionState=" + executionState + ", executed=" + executed + ", children=" + children.size() + ')';
    }
}
