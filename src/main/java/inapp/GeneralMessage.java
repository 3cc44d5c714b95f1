/*
 * Supplies deferred log messages that need nothing beyond a kind code. They cover configuration
 * changes, delivery logging, session start, module-manager lifecycle, shown in-apps and utility
 * checks. Callers pass a kind and hand the instance to a logger, which calls invoke() only when it
 * needs the text. Every case returns a fixed string except case 9, which also reads live static
 * state.
 */
package inapp;

import java.util.HashMap;

public final class GeneralMessage implements kotlin.jvm.functions.Function0 {
   /**
    * Ranges: 0 to 2 configuration change, 3 and 4 delivery logger, 5 session, 6 to 15 module
    * manager, 16 shown in-app, 17 to 28 utilities. Any other value, negatives and anything above
    * 28 included, gives the listener-null message.
    */
   public final int kind;

   public GeneralMessage(int kind) {
      this.kind = kind;
   }

   /**
    * Lets configuration-change callers construct this the same way as the other message types. The
    * owner is not kept, so the result depends on kind alone.
    */
   public GeneralMessage(ConfigChangeHandler owner, int kind) {
      this.kind = kind;
   }

   // The unused static reads below make sure the owning class is initialized.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Orientation of Activity is changed";
         case 1:
            return "InApp_9.4.0_ConfigurationChangeHandler updateActivityData() : exception encountered, resetting data";
         case 2:
            return "InApp_9.4.0_ConfigurationChangeHandler dismissAndReRenderNudgeCampaignsIfRequired() : Dismissing Nudge InApp campaigns & Clearing Cache, shouldDismissInApp: false ";
         case 3: {
            HashMap cache = DeliveryLogger.cache;
            return "InApp_9.4.0_DeliveryLogger logDeliveryFailureOnExceptionIfRequired() : ";
         }
         case 4: {
            HashMap cache = DeliveryLogger.cache;
            return "InApp_9.4.0_DeliveryLogger logDeliveryFailureOnExceptionIfRequired() : Activity is null.  ";
         }
         case 5:
            // Cases 5 and 16 return bare method labels with no module prefix, so the text reaches
            // the log exactly as returned here.
            return "startNewSession() : ";
         case 6: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager unRegisterActivity() : setting null";
         }
         case 7: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager unRegisterActivity() : ";
         }
         case 8: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : ";
         }
         case 9:
            // Concatenates the current value of the static showInAppCalledForInstance field at
            // invoke time. A logger that evaluates late therefore reports the state as it is then,
            // and a null field prints as "null".
            return "InApp_9.4.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : clearing.. " + InAppModuleManager.showInAppCalledForInstance;
         case 10: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager setupOnAppForeground() : Will setup module if needed.";
         }
         case 11: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager setupOnAppForeground() : Starting setup for InApp module";
         }
         case 12: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager resetShowInAppShowState() : Resetting show state.";
         }
         case 13: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager resetShowInAppShowState(): ";
         }
         case 14: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager onAppBackground() : ";
         }
         case 15: {
            InAppModuleManager manager = InAppModuleManager.INSTANCE;
            return "InApp_9.4.0_InAppModuleManager addInAppToViewHierarchy(): ";
         }
         case 16:
            return "shownInApp(): ";
         case 17: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils hasGifSupport() Glide library not found";
         }
         case 18: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isCampaignEligibleForDisplay() : Cannot show in-app, conditions don't satisfy.";
         }
         case 19: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils loadImage () : src is Bitmap";
         }
         case 20: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils loadImage () : src is Gif";
         }
         case 21: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils loadImage () : completed";
         }
         case 22: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils loadImage () : ";
         }
         case 23: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils loadGifOnMainThread() : loading GIF";
         }
         case 24: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isModuleEnabled() : InApp Module is disabled.";
         }
         case 25: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isCampaignValidInContext() : campaign context is empty";
         }
         case 26: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isCampaignValidInContext() : invalid campaign context";
         }
         case 27: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isCampaignValidInContext() : campaign context is valid";
         }
         case 28: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils isCampaignValidInContext() : ";
         }
         // Reached for any kind not listed above, so a mistyped code still returns a string
         // instead of throwing.
         default: {
            Object lock = Utils.lock;
            return "InApp_9.4.0_Utils onSelfHandledAvailable() : Listener is null, cannot pass callback";
         }
      }
   }
}
