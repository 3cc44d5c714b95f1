/*
 * Defers building the features-usage log line until invoke, when the values map is turned into
 * text.
 */
package messages;

import app.workspace.WorkspaceConfig;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Log text of a features-usage update: the values handed in.
public final class AttributeMapLogMessage implements Function0 {
    public final WorkspaceConfig tracker;
    public final Map values;

    public AttributeMapLogMessage(WorkspaceConfig tracker, Map values) {
        this.tracker = tracker;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        // The map is rendered through its toString at invoke time, so later changes to it show up;
        // a null map prints as null, and tracker is not read.
        return "Core_FeaturesUsageTracker addUsageInfo() : " + this.values;
    }
}
