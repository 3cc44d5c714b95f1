/*
 * Builds, on demand, log lines that name one campaign's id. Kind 0 is for adding it to the
 * scheduled in-app cache, kind 1 for failing to schedule it, and any other kind for it being
 * shown. The id is read from the CampaignData when invoke() runs, so a null campaign throws then.
 */
package inapp;

import app.models.CampaignData;

import kotlin.jvm.functions.Function0;

import util.HashCombiner;

public final class ScheduleLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    public final InAppController controller;
    public final CampaignData campaign;

    public ScheduleLog(InAppController inAppController, CampaignData campaignData, int kind) {
        this.kind = kind;
        this.controller = inAppController;
        this.campaign = campaignData;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        InAppController inAppController = this.controller;
        switch (i2) {
            case 0:
                StringBuilder sb3 = new StringBuilder("InApp_9.4.0_InAppController scheduleInApp(): Add campaignId: ");
                inAppController.getClass();
                // Only kind 0 goes through HashCombiner.concat with a prefix builder; the other
                // kinds use plain string concatenation.
                return HashCombiner.concat(sb3, this.campaign.campaignId, " to scheduled in-app cache");
            case 1:
                inAppController.getClass();
                return "InApp_9.4.0_InAppController scheduleInApp(): Unable to schedule an in-app campaign for campaignId: " + this.campaign.campaignId;
            default:
                inAppController.getClass();
                return "InApp_9.4.0_InAppController onInAppShown() : " + this.campaign.campaignId;
        }
    }
}
