/*
 * Creates deferred log lines about a captured campaign during configuration changes. Kind 0
 * reports removing it from the nudge cache; any other kind reports that it cannot be shown in the
 * current orientation.
 */
package inapp;

import campaign.CampaignMeta;

public final class OrientationMessage implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final ConfigChangeHandler owner;
   public final CampaignMeta campaign;

   public OrientationMessage(ConfigChangeHandler owner, CampaignMeta campaign, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.campaign = campaign;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ConfigurationChangeHandler clearNudgeInAppConfigCache(): Removing InApp, " + this.campaign.campaignId;
         default:
            // For campaign id c1, this yields "...showInAppOnConfigurationChange() : c1 is not
            // supported in current orientation."
            StringBuilder builder = new StringBuilder("InApp_9.4.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : ");
            // appends the campaign id and the suffix, then builds the string
            return util.HashCombiner.concat(builder, this.campaign.campaignId, " is not supported in current orientation.");
      }
   }
}
