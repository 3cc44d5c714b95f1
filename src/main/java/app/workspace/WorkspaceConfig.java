package app.workspace;

import app.model.SdkInstance;

import java.util.LinkedHashMap;
import java.util.Map;

// An instance's features-usage record: named values (such as how the SDK was initialised) reported to the backend, and whether they changed since the last report.
public final class WorkspaceConfig {
    /**
     * One record per instance id; see app.provider.ConfigProvider.
     */
    public static final LinkedHashMap instances = new LinkedHashMap();
    public final SdkInstance sdkInstance;
    public final Map values = new LinkedHashMap();
    /**
     * Set when a value is added or changed; cleared by the report that sends them.
     */
    public volatile boolean changed;

    public WorkspaceConfig(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** The usage values as read for the log text: the same map as values. */
    public final Map usageInfo = values;

    /** A copy of the values for the next report when they changed since the last one, else null. */
    public final synchronized Map getUsage() {
        if (!this.changed) {
            return null;
        }
        this.changed = false;
        // A copy, so values added after this call do not alter the report being sent.
        return new LinkedHashMap(this.values);
    }
}
