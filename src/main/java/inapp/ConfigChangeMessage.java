/*
 * Produces deferred log lines for configuration-change handling. Kind 2 reads the owner's change
 * metadata when invoked, not when constructed, so the screen name and orientation it logs are the
 * ones current at logging time.
 */
package inapp;

import cache.ConfigurationCache;
import app.config.ConfigChangeMeta;

public final class ConfigChangeMessage implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final ConfigChangeHandler owner;

   public ConfigChangeMessage(ConfigChangeHandler owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ConfigurationChangeHandler clearNudgeInAppConfigCache():";
         case 1:
            return "InApp_9.4.0_ConfigurationChangeHandler clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache";
         case 2:
            StringBuilder builder = new StringBuilder("InApp_9.4.0_ConfigurationChangeHandler updateActivityData() : configChangeMeta: configChangeMeta:[");
            // The cast assumes the owner's configChangeMeta holds a ConfigChangeMeta. For a screen
            // named Home, the text ends with "[Home, ", then the orientation, then ']'.
            ConfigChangeMeta configChangeMeta = (ConfigChangeMeta) this.owner.configChangeMeta;
            // appends the second value and the closing bracket, then builds the string
            return androidx.datastore.preferences.protobuf.n_2.o(builder.append(configChangeMeta.screenName).append(", "), configChangeMeta.screenOrientation, ']');
         default:
            // The cache singleton is appended through its string form.
            return "InApp_9.4.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, "
                    + ConfigurationCache.INSTANCE;
      }
   }
}
