/*
 * Defers building the log line for removing an auto-dismiss callback until the logger invokes it;
 * both kinds give the same text with the captured campaign's id.
 */
package inapp;

import app.inapp.data.ViewHandler;
import campaign.CampaignMeta;

public final class AutoDismissMessage implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final ViewHandler owner;
   public final CampaignMeta campaign;

   public AutoDismissMessage(ViewHandler owner, CampaignMeta campaign, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.campaign = campaign;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // campaign must be non-null by invoke time, or reading campaignId throws
            // NullPointerException.
            return "InApp_9.4.0_ViewHandler removeAutoDismissRunnable() : removing callback for " + this.campaign.campaignId;
         default:
            return "InApp_9.4.0_ViewHandler removeAutoDismissRunnable() : removing callback for " + this.campaign.campaignId;
      }
   }
}
