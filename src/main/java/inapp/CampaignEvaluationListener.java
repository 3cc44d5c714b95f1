package inapp;

import campaign.ExpiryReason;

import java.util.Map;
import java.util.Set;

/**
 * Callback through which the trigger evaluator tells a module which of its campaigns completed their path or failed.
 */
public interface CampaignEvaluationListener {
    /** Campaign id to the primary event that started the completed path. */
    void onCampaignEvaluationSuccess(Map campaigns);

    /**
     * Receives the ids of the campaigns that failed, all for the one given reason.
     */
    void onCampaignEvaluationFailed(ExpiryReason reason, Set<String> campaignIds);
}
