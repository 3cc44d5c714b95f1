package app.internal;

import android.content.Context;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.module.ModuleRegistry;

import inapp.CampaignTriggerTask;

import java.util.LinkedHashMap;

/**
 * The core's hand-off of event-triggered campaigns to the in-app module: the campaigns (each with the event that triggered it) go to the in-app display flow.
 */
public final class TriggeredCampaignHandler {
    public final SdkInstance sdkInstance;

    public TriggeredCampaignHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Runs on the caller's (worker) thread: the in-app display flow picks one campaign from the
     * map, fetches it with its triggering event and shows it. Nothing happens without campaigns or
     * without the in-app module.
     */
    public final void processCampaigns(Context context, LinkedHashMap campaigns) {
        // The key set is read only inside the supplier, so it is never built when no adapter takes
        // the level.
        Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_TriggeredCampaignHandler processCampaigns() : campaigns: " + campaigns.keySet(), 7);
        if (campaigns.isEmpty()) {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_TriggeredCampaignHandler processCampaigns() : no campaigns to process", 7);
            return;
        }
        // A null ModuleRegistry.instance is taken as the in-app module being absent. The empty
        // check runs first, so an empty map is logged as such.
        if (ModuleRegistry.instance == null) {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_TriggeredCampaignHandler processCampaigns() : in-app module not present", 7);
            return;
        }
        // Runs synchronously, so the task's work and any exception stay on the caller's thread.
        new CampaignTriggerTask(context, sdkInstance, campaigns).run();
    }
}
