/*
 * Supplies deferred log lines for the view handler that need no campaign data. They cover removing
 * views from the hierarchy, the dimension check, auto-dismiss cleanup, dismissal, and building and
 * attaching in-apps. The logger calls invoke() and gets a fixed string chosen by kind, so creating
 * an instance allocates nothing beyond the object itself.
 */
package inapp;

import app.inapp.data.ViewHandler;

public final class ViewHandlerMessage implements kotlin.jvm.functions.Function0 {
   /**
    * Kinds 0 to 16 have their own cases. Every other value, negatives included, returns the bare
    * getAutoDismissRunnableForCampaign() label.
    */
   public final int kind;
   public final ViewHandler owner;

   public ViewHandlerMessage(ViewHandler owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ViewHandler removeViewFromHierarchy() : adding primary container style";
         case 1:
            return "InApp_9.4.0_ViewHandler canShowInApp() : Cannot show in-app, view dimensions exceed device dimensions.";
         case 2:
            return "InApp_9.4.0_ViewHandler removeAllAutoDismissRunnable() : ";
         case 3:
            return "InApp_9.4.0_ViewHandler showInApp() : Will attach in-app to SDK activity.";
         case 4:
            return "InApp_9.4.0_ViewHandler removeViewFromHierarchy() : primary container for native InApp can't be null";
         case 5:
            // Kinds 5 and 6 return identical text, as do 11 and 12, so the logged line alone does
            // not show which of the two kinds produced it.
            return "InApp_9.4.0_ViewHandler clearAutoDismissCacheForActivity() : ";
         case 6:
            return "InApp_9.4.0_ViewHandler clearAutoDismissCacheForActivity() : ";
         case 7:
            return "InApp_9.4.0_ViewHandler dismissInApp() : view can't be null";
         case 8:
            return "InApp_9.4.0_ViewHandler dismissInApp() : ";
         case 9:
            return "InApp_9.4.0_ViewHandler removeViewFromHierarchy() : will remove view";
         case 10:
            return "InApp_9.4.0_ViewHandler buildInApp() : ";
         case 11:
            return "InApp_9.4.0_ViewHandler removeViewFromHierarchy() : ";
         case 12:
            return "InApp_9.4.0_ViewHandler removeViewFromHierarchy() : ";
         case 13:
            return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : HTML InApp Creation failed.";
         case 14:
            return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : Cannot add InApp to view hierarchy";
         case 15:
            return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : ";
         case 16:
            return "InApp_9.4.0_ViewHandler getAutoDismissRunnableForCampaign() : InApp was closed  before being dismissed.";
         default:
            return "InApp_9.4.0_ViewHandler getAutoDismissRunnableForCampaign() : ";
      }
   }
}
