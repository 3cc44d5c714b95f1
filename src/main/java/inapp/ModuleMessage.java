/*
 * Builds one of the campaign-related log texts for the module manager, the utilities or the
 * delayed-show path, chosen by kind, when invoke is called. All cases except kind 1 read
 * campaign.campaignId and so need a non-null campaign; kind 1 prints the whole campaign through
 * its toString.
 */
package inapp;

import kotlin.jvm.functions.Function0;
import util.HashCombiner;
import app.models.CampaignData;
import util.HashCombiner;

public final class ModuleMessage implements Function0 {
    public final int kind;
    public final CampaignData campaign;

    public ModuleMessage(CampaignData campaign, int kind) {
        this.kind = kind;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return "InApp_9.4.0_InAppModuleManager addInAppToViewHierarchy(): showing campaign " + this.campaign.campaignId + ' ';
            }
            case 1: {
                // Concatenation prints a null campaign as "null" here instead of throwing.
                return "getContainerIdFromCampaignPayload() : " + this.campaign;
            }
            case 2: {
                return "InApp_9.4.0_Utils requestAccessibilityFocus() : Requesting accessibility focus for InApp: " + this.campaign.campaignId;
            }
            case 3: {
                // Kind 3 differs from the default text only by the missing space after the colon.
                return "showDelayInApp(): Executing for campaignId:" + this.campaign.campaignId;
            }
            case 4: {
                // The campaign id goes through the same builder helper as CrashData.toString, here
                // with '.' as the final character.
                return HashCombiner.build(new StringBuilder("showDelayInApp(): Module disabled. Cannot show campaign: "), this.campaign.campaignId, '.');
            }
            case 5: {
                return HashCombiner.concat(new StringBuilder("showDelayInApp(): Remove campaignId:"), this.campaign.campaignId, " from cache");
            }
            default: {
                // Reached for kind 6 and any other value outside 0 to 5.
                return "showDelayInApp(): Executing for campaignId: " + this.campaign.campaignId;
            }
        }
    }
}
