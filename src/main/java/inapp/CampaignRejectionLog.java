/*
 * Builds, on demand, one of nine log lines about the display-eligibility check for a single
 * campaign. Eight kinds report why the campaign cannot be shown, and one reports that its position
 * is free. The text is assembled only when invoke() runs, so the campaign id and position are read
 * at that moment, not when the object is created.
 */
package inapp;

import app.internal.PushActionHandler;

import campaign.Campaign;

import kotlin.jvm.functions.Function0;

import util.HashCombiner;

/**
 * As a Function0, the object holds the values until invoke() turns them into a String.
 */
public final class CampaignRejectionLog implements Function0 {
    // Selects which message get() returns.
    public final int kind;
    /**
     * Used only through getClass() in invoke(), so a null controller throws there before any text
     * is built.
     */
    public final PushActionHandler controller;
    public final Campaign campaign;

    public CampaignRejectionLog(PushActionHandler evaluator, Campaign nudgeCampaign, int kind) {
        this.kind = kind;
        this.controller = evaluator;
        this.campaign = nudgeCampaign;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 each map to one message; any other value, including a negative one, falls
        // to the default global-delay message.
        switch (this.kind) {
            case 0:
                StringBuilder sb3 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                // Kinds 0 to 3, 6, 7 and the default pass a builder with the shared prefix, the
                // campaign id and their reason text to HashCombiner.concat, and return its result.
                return HashCombiner.concat(sb3, this.campaign.campaignId, " reason: invalid current context");
            case 1:
                StringBuilder sb4 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb4, this.campaign.campaignId, "reason: already shown max times");
            case 2:
                StringBuilder sb5 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb5, this.campaign.campaignId, " reason: minimum delay between same campaign");
            case 3:
                StringBuilder sb6 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb6, this.campaign.campaignId, " reason: Max nudges display limit has reached.");
            case 4:
                this.controller.getClass();
                Campaign nudgeCampaign = this.campaign;
                // Kind 4 is the only rejection that also names the position, so campaign c1 at
                // position p yields "... Cannot show campaign: c1 reason: Another nudge is already
                // shown in position: p.".
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + nudgeCampaign.campaignId + " reason: Another nudge is already shown in position: " + nudgeCampaign.position + ".";
            case 5:
                this.controller.getClass();
                // Kind 5 is not a rejection: it reports a passed position check and leaves out the
                // campaign id.
                return "InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Position availability check passed for position: " + this.campaign.position;
            case 6:
                StringBuilder sb7 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb7, this.campaign.campaignId, " reason: The App already has Notification permission.");
            case 7:
                StringBuilder sb8 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb8, this.campaign.campaignId, " reason: in-app blocked on screen.");
            default:
                StringBuilder sb9 = new StringBuilder("InApp_9.4.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                this.controller.getClass();
                return HashCombiner.concat(sb9, this.campaign.campaignId, " reason: global delay failure");
        }
    }
}
