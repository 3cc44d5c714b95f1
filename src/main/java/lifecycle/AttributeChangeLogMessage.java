/*
 * Builds, on invoke, the log line for one features-usage key and its new value; both are
 * concatenated as they are, so a null key or value prints as "null".
 */
package lifecycle;

import app.workspace.WorkspaceConfig;

import kotlin.jvm.functions.Function0;

// Log text of a features-usage value that changed and is stored.
public final class AttributeChangeLogMessage implements Function0 {
    public final WorkspaceConfig tracker;
    public final String key;
    public final String value;

    public AttributeChangeLogMessage(WorkspaceConfig tracker, String key, String value) {
        this.tracker = tracker;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return "Core_FeaturesUsageTracker addUsageInfo() : updating " + this.key + " = " + this.value;
    }
}
