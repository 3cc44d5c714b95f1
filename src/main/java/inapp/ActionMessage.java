/*
 * Builds log lines for action handling only when a logger asks for them. Each instance captures a
 * kind code and a detail text, and invoke() picks the message for that kind and appends the
 * detail, so no string is built unless the function is called.
 */
package inapp;

import app.push.ActionHandler;

public final class ActionMessage implements kotlin.jvm.functions.Function0 {
   /**
    * Selects the message in invoke(): 0 and 1 share, 2 track, 3 and 4 copy, 5 and 6 sms, 7 and 8
    * call, 9 user attribute. Every other value, negatives included, falls to the event-name
    * message.
    */
   public final int kind;
   public final ActionHandler owner;
   public final String detail;

   public ActionMessage(ActionHandler owner, String detail, int kind) {
      this.kind = kind;
      this.owner = owner;
      // detail may be null; string concatenation then appends the text "null" instead of failing.
      this.detail = detail;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "InApp_9.4.0_ActionHandler shareAction() : Not a valid share action. " + this.detail;
         case 1:
            return "InApp_9.4.0_ActionHandler shareAction() : Text empty, aborting. " + this.detail;
         case 2:
            return "InApp_9.4.0_ActionHandler trackAction() : Not a valid track action. " + this.detail;
         case 3:
            return "InApp_9.4.0_ActionHandler copyAction() : Not a valid copy action, " + this.detail;
         case 4:
            return "InApp_9.4.0_ActionHandler copyAction() : Text to copy is blank, aborting " + this.detail;
         case 5:
            return "InApp_9.4.0_ActionHandler smsAction() : Not a valid sms action. " + this.detail;
         case 6:
            return "InApp_9.4.0_ActionHandler smsAction() : Number or message is null, " + this.detail;
         case 7:
            return "InApp_9.4.0_ActionHandler callAction() : Not a valid call action. " + this.detail;
         case 8:
            return "InApp_9.4.0_ActionHandler callAction() : Empty/Invalid number. " + this.detail;
         case 9:
            return "InApp_9.4.0_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, " + this.detail;
         default:
            return "InApp_9.4.0_ActionHandler trackEvent() : Event name is blank, cannot track. " + this.detail;
      }
   }
}
