/*
 * Builds deferred log lines that trace one campaign through the view handler's display path: the
 * canShowInApp checks, the showInApp attempt, building, attaching to the view hierarchy and
 * scheduling auto dismiss. Each instance captures the campaign data, and invoke() reads its id,
 * plus the dismiss interval for kind 7, only when the logger needs the text.
 */
package inapp;

import app.models.CampaignData;
import app.inapp.data.ViewHandler;

public final class ViewCampaignMessage implements kotlin.jvm.functions.Function0 {
   /**
    * Kinds 0 to 9 map to specific steps. Any other value, negatives included, gives the
    * buildAndShowInApp campaign-id message.
    */
   public final int kind;
   public final ViewHandler owner;
   public final CampaignData campaign;

   public ViewCampaignMessage(ViewHandler owner, CampaignData campaign, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.campaign = campaign;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ViewHandler canShowInApp(): Another campaign visible,cannot show campaign " + this.campaign.campaignId;
         case 1:
            return "InApp_9.4.0_ViewHandler canShowInApp(): will evaluate for campaign " + this.campaign.campaignId;
         case 2:
            return "InApp_9.4.0_ViewHandler canShowInApp(): success for campaign " + this.campaign.campaignId;
         case 3:
            return "InApp_9.4.0_ViewHandler showInApp() : Will try to show in-app. Campaign id: " + this.campaign.campaignId;
         case 4:
            return "InApp_9.4.0_ViewHandler showInApp() : MoEngage activity instance not found. Will not show in-app. Campaign-id: " + this.campaign.campaignId;
         case 5:
            return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : Attaching campaign: " + this.campaign.campaignId;
         case 6:
            return "InApp_9.4.0_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: " + this.campaign.campaignId;
         case 7:
            // For id c1 and interval 5, this gives "...adding auto dismiss for c1 with interval
            // 5".
            return "InApp_9.4.0_ViewHandler autoDismissInAppIfRequired() : adding auto dismiss for " + this.campaign.campaignId + " with interval " + this.campaign.dismissInterval;
         case 8:
            return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy(): another campaign visible, cannot show campaign " + this.campaign.campaignId;
         case 9:
            StringBuilder builder = new StringBuilder("InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: ");
            // appends the campaign id and the suffix, then builds the string
            return util.HashCombiner.concat(builder, this.campaign.campaignId, " , Max nudges display limit has reached.");
         default:
            return "InApp_9.4.0_ViewHandler buildAndShowInApp() : Building campaign, campaignId: " + this.campaign.campaignId;
      }
   }
}
