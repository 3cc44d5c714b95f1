package com.moengage.inapp.internal.model.network;

/**
 * Why fetching a campaign's payload failed: the campaign and whether the backend answered.
 */
public final class CampaignError {
    public final String campaignId;
    public final String reason;

    public CampaignError(String campaignId, String reason) {
        this.campaignId = campaignId;
        this.reason = reason;
    }

    @Override
    public String toString() {
        // A null field prints as "null".
        return "CampaignError(campaignId=" + campaignId + ", reason=" + reason + ")";
    }
}
