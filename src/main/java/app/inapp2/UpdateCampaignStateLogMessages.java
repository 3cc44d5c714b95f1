/*
 * Builds log messages for campaign state updates on demand, using the campaign captured at
 * construction.
 */
package app.inapp2;

import support.ShowRequest;

import app.inapp.types.ViewState;

import kotlin.jvm.functions.Function0;

public final class UpdateCampaignStateLogMessages implements Function0 {

    public final int caseIndex;
    public final ShowRequest campaign;

    public UpdateCampaignStateLogMessages(ShowRequest campaignInfo, int index) {
        this.caseIndex = index;
        this.campaign = campaignInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ShowRequest campaign = this.campaign;
                // Index 0 appends the campaign's id after the SHOWN state, so an id of c1 ends the
                // text with Campaign-id:c1. Any other index returns only the prefix.
                return "InApp_9.4.0_UpdateCampaignState update() : Update State: " + ViewState.SHOWN + ", Campaign-id:"
                        + campaign.campaignId;
            default:
                this.campaign.getClass();
                return "InApp_9.4.0_UpdateCampaignState update() : ";
        }
    }
}
