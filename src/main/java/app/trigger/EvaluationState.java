/*
 * Holds one module's mutable evaluation state, which CampaignEvaluator reads and changes through
 * ModuleCacheManager.
 */
package app.trigger;

import kotlin.jvm.internal.Intrinsics;
import inapp.CampaignEvaluationListener;
import app.model.SdkInstance;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EvaluationState {
    public final CampaignEvaluationListener campaignEvaluationListener;

    public final LinkedHashMap campaignCache;

    /**
     * Maps an event name to the set of campaign IDs whose primary nodes wait for it.
     */
    public final LinkedHashMap primaryEventCampaigns;

    /**
     * Replayed as event-evaluation tasks by evaluateAllCampaigns.
     */
    public final LinkedHashSet pendingEvents;

    public final SdkInstance sdkInstance;

    public final LinkedHashMap secondaryEventCampaigns;

    public final LinkedHashMap triggeredCampaigns;

    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean isInitialized;

    public EvaluationState(SdkInstance sdkInstance, CampaignEvaluationListener campaignEvaluationListener) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        Intrinsics.checkNotNullParameter(campaignEvaluationListener, "campaignEvaluationListener");
        this.sdkInstance = sdkInstance;
        this.campaignEvaluationListener = campaignEvaluationListener;
        this.primaryEventCampaigns = new LinkedHashMap();
        this.secondaryEventCampaigns = new LinkedHashMap();
        this.triggeredCampaigns = new LinkedHashMap();
        this.pendingEvents = new LinkedHashSet();
        this.campaignCache = new LinkedHashMap();
    }
}
