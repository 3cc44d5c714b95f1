package inapp;

import campaign.CampaignMeta;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The non-intrusive (nudge) campaigns dismissed in this process, shared by all instances.
 */
public final class NonIntrusiveTracker {
    /**
     * Volatile, so an instance set on one thread is seen by the others.
     */
    public static volatile NonIntrusiveTracker instance;
    public final int kind;
    /**
     * A concurrent set: any thread may add, and an id dismissed twice is kept once.
     */
    public final Set<String> dismissedCampaignIds = ConcurrentHashMap.newKeySet();

    public NonIntrusiveTracker(int kind) {
        this.kind = kind;
    }

    public void onDismissed(CampaignMeta campaignMeta) {
        this.dismissedCampaignIds.add(campaignMeta.campaignId);
    }
}
