/*
 * Hands out one WorkspaceConfig per SDK instance id from the shared WorkspaceConfig.instances map,
 * creating and caching it on the first request.
 */
package app.provider;

import android.content.Context;

import app.model.SdkInstance;
import app.workspace.WorkspaceConfig;

// Gives each instance its features-usage record, created on first request.
public abstract class ConfigProvider {
    public static WorkspaceConfig getWorkspaceConfig(Context context, SdkInstance sdkInstance) {
        // Locking the shared map makes lookup and insert one step, so two threads asking for a new
        // instance id get the same config.
        synchronized (WorkspaceConfig.instances) {
            WorkspaceConfig config = (WorkspaceConfig) WorkspaceConfig.instances.get(sdkInstance.instanceId);
            if (config == null) {
                config = new WorkspaceConfig(sdkInstance);
                WorkspaceConfig.instances.put(sdkInstance.instanceId, config);
            }
            return config;
        }
    }
}
