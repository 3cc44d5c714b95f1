/*
 * Wraps one of two unrelated deferred results behind Function0, chosen by kind. Kind 0 starts the
 * in-app activity from the Activity held in the shared reference and returns Unit. Any other kind
 * formats an array held in that same reference into a log line.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.moengage.inapp.internal.activity.MoEInAppActivity;

import java.util.Arrays;

public final class ActivityLaunchMessage implements kotlin.jvm.functions.Function0 {
   public final int kind;
   /**
    * The element type depends on kind: an Activity for 0, an Object array otherwise. A mismatch
    * throws ClassCastException inside invoke().
    */
   public final kotlin.jvm.internal.Ref.ObjectRef holder;

   public ActivityLaunchMessage(kotlin.jvm.internal.Ref.ObjectRef holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((Activity) this.holder.element).startActivity(new Intent((Context) this.holder.element, MoEInAppActivity.class));
            // The returned value is kotlin.Unit rather than message text.
            return kotlin.Unit.INSTANCE;
         default:
            String states = Arrays.toString((Object[]) this.holder.element);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(states, "toString(...)");
            return "InApp_9.4.0_ViewEngineUtils getFontColorStateList() : states: " + states;
      }
   }
}
