package app.campaign;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.notify.handler.PushHandler;
import app.trigger.PathCheckMessages;
import app.trigger.PathSetMessages;
import app.trigger.TriggerMessages;
import campaign.CampaignNode;
import campaign.ExecutionState;
import campaign.NodeType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Builds the event path of a trigger campaign from its trigger JSON and resets or records the matched state of its nodes.
 *
 * The trigger JSON has a primary condition and an optional secondary one, each with
 * {@code included_filters: {filter_operator, filters: [{action_name, executed, attributes}]}}.
 * Primary filters are alternatives: each becomes a primary node. Secondary filters joined by
 * "and" form a chain in their order; joined by "or" they are alternatives. The secondary path is
 * appended below every primary node. {@code executed: false} marks an event that must not happen
 * within the campaign's wait; {@code attributes} is the filter the event's attributes must meet.
 */
public final class CampaignPathManager {
    public final SdkInstance sdkInstance;
    /** Matches a tracked event against a node's event name and attribute filter. */
    public final PushHandler matcher;

    public CampaignPathManager(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        this.matcher = new PushHandler(sdkInstance, 6);
    }

    /**
     * Primary nodes are the roots of the path. With no secondary condition they are returned
     * alone; otherwise the secondary path is attached below the leaves of each primary node.
     */
    public final LinkedHashSet<CampaignNode> buildCampaignTriggeredPath(JSONObject trigger) {
        Logger2.log(sdkInstance.logger, 0, null, null, new TriggerMessages(this, trigger, 0), 7);
        LinkedHashSet<CampaignNode> primaryNodes = buildPrimaryTriggeredPath(trigger);
        JSONObject secondary = trigger.optJSONObject("secondary_condition");
        if (secondary == null) {
            Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(this, 5), 7);
            return primaryNodes;
        }
        for (CampaignNode primaryNode : primaryNodes) {
            // Each primary node gets a freshly built secondary path. Shared nodes would let one
            // branch's matched flags show up in another.
            appendTwoPathsWithAndOperator(primaryNode, buildSecondaryTriggeredPath(trigger));
        }
        return primaryNodes;
    }

    public final LinkedHashSet<CampaignNode> buildPrimaryTriggeredPath(JSONObject trigger) {
        Logger2.log(sdkInstance.logger, 0, null, null, new TriggerMessages(this, trigger, 3), 7);
        LinkedHashSet<CampaignNode> nodes = new LinkedHashSet<CampaignNode>();
        for (JSONObject filter : filtersOf(trigger.optJSONObject("primary_condition"))) {
            // Every primary node starts as HAS_EXECUTED with its flag false. A missing action_name
            // gives an empty name, and the set keeps the filters in their order.
            nodes.add(new CampaignNode(NodeType.PRIMARY, filter.optString("action_name"), filter.optJSONObject("attributes"),
                    ExecutionState.HAS_EXECUTED, false));
        }
        return nodes;
    }

    /** Builds a fresh copy of the secondary path, so each primary node owns its own nodes. */
    public final LinkedHashSet<CampaignNode> buildSecondaryTriggeredPath(JSONObject trigger) {
        Logger2.log(sdkInstance.logger, 0, null, null, new TriggerMessages(this, trigger, 4), 7);
        JSONObject secondary = trigger.optJSONObject("secondary_condition");
        LinkedHashSet<CampaignNode> path = new LinkedHashSet<CampaignNode>();
        JSONObject included = secondary == null ? null : secondary.optJSONObject("included_filters");
        // A missing filter_operator counts as "and". Any other value, compared without case, makes
        // the filters alternatives.
        boolean chained = included != null && "and".equalsIgnoreCase(included.optString("filter_operator", "and"));
        CampaignNode last = null;
        for (JSONObject filter : filtersOf(secondary)) {
            Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(this, 9), 7);
            // executed defaults to true. With false, the node matches on the event not happening.
            ExecutionState state = filter.optBoolean("executed", true) ? ExecutionState.HAS_EXECUTED : ExecutionState.HAS_NOT_EXECUTED;
            CampaignNode node = new CampaignNode(NodeType.SECONDARY, filter.optString("action_name"), filter.optJSONObject("attributes"), state, false);
            // When chained, each node hangs below the previous one, so path holds only the first.
            // Example: A and B and C gives path {A} with A→B→C; with "or" the path is {A, B, C}.
            if (chained && last != null) {
                last.children.add(node);
            } else {
                path.add(node);
            }
            last = node;
        }
        return path;
    }

    /** The nodes without children below the given ones: where a following path is attached. */
    public final Set<CampaignNode> getLastNodesForPath(Set<CampaignNode> path) {
        // This is a depth-first walk with a stack, so the order of the result follows the stack
        // rather than the input. Empty input gives an empty set.
        LinkedHashSet<CampaignNode> lastNodes = new LinkedHashSet<CampaignNode>();
        Stack<CampaignNode> stack = new Stack<CampaignNode>();
        stack.addAll(path);
        while (!stack.isEmpty()) {
            CampaignNode node = stack.pop();
            if (node.children.isEmpty()) {
                lastNodes.add(node);
            } else {
                stack.addAll(node.children);
            }
        }
        Logger2.log(sdkInstance.logger, 0, null, null, new PathSetMessages(this, lastNodes, 0), 7);
        return lastNodes;
    }

    public final void appendTwoPathsWithAndOperator(CampaignNode first, Set<CampaignNode> second) {
        Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(this, 11), 7);
        // With nothing to append, return before walking the leaves.
        if (second.isEmpty()) {
            Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(this, 12), 7);
            return;
        }
        // The leaves are found from first alone. The second path's nodes are added as the same
        // objects under every leaf, not as copies.
        LinkedHashSet<CampaignNode> start = new LinkedHashSet<CampaignNode>();
        start.add(first);
        for (CampaignNode lastNode : getLastNodesForPath(start)) {
            lastNode.children.addAll(second);
        }
    }

    /** resetCampaignNodes(): clears the matched flag of the nodes and everything below them. */
    public final void updateNodes(Set<CampaignNode> nodes) {
        // Every node below the given ones is reset too. A node reached from several parents is
        // visited again, which gives the same result.
        Logger2.log(sdkInstance.logger, 0, null, null, new PathCheckMessages(this, 6), 7);
        Stack<CampaignNode> stack = new Stack<CampaignNode>();
        stack.addAll(nodes);
        while (!stack.isEmpty()) {
            CampaignNode node = stack.pop();
            node.executed = false;
            stack.addAll(node.children);
        }
    }

    /** The matched flags in a fixed walk order, for storing the path state beside its trigger. */
    public static JSONArray nodeStates(Set<CampaignNode> nodes) {
        // Example: primary P with the chain A→B is stored in the order P, A, B, such as [true,
        // false, false].
        JSONArray states = new JSONArray();
        for (CampaignNode node : walk(nodes)) {
            states.put(node.executed);
        }
        return states;
    }

    /** Restores flags stored by nodeStates on a path built from the same trigger. */
    public static void applyNodeStates(Set<CampaignNode> nodes, JSONArray states) {
        if (states == null) {
            return;
        }
        // The flags are matched by position only, not by name, so states must come from a path of
        // the same shape or they land on other nodes. Extra entries on either side are ignored,
        // and a non-boolean entry reads as false.
        List<CampaignNode> ordered = walk(nodes);
        for (int i = 0; i < ordered.size() && i < states.length(); i++) {
            ordered.get(i).executed = states.optBoolean(i, false);
        }
    }

    /**
     * Pre-order: each node comes before its children. nodeStates and applyNodeStates both use this
     * order, so it must stay the same for stored states to line up.
     */
    private static List<CampaignNode> walk(Set<CampaignNode> nodes) {
        List<CampaignNode> ordered = new ArrayList<CampaignNode>();
        for (CampaignNode node : nodes) {
            ordered.add(node);
            ordered.addAll(walk(node.children));
        }
        return ordered;
    }

    /**
     * A missing condition, included_filters object or filters array gives an empty list. Entries
     * that are not objects are skipped.
     */
    private static List<JSONObject> filtersOf(JSONObject condition) {
        List<JSONObject> filters = new ArrayList<JSONObject>();
        JSONObject included = condition == null ? null : condition.optJSONObject("included_filters");
        JSONArray array = included == null ? null : included.optJSONArray("filters");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject filter = array.optJSONObject(i);
                if (filter != null) {
                    filters.add(filter);
                }
            }
        }
        return filters;
    }
}
