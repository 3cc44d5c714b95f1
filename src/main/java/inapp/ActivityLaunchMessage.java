package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.moengage.inapp.internal.activity.MoEInAppActivity;

import java.util.Arrays;

/**
 * Unlike the other suppliers, kind 0 has a side effect: it starts an activity and returns a marker
 * object instead of a string. Callers must invoke a() for kind 0 exactly once and on a thread that
 * may start activities.
 */
public final class ActivityLaunchMessage implements a7.a_2 {
   public final int kind;
   public final b7.t_2 holder;

   public ActivityLaunchMessage(b7.t_2 holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
            ((Activity) this.holder.a).startActivity(new Intent((Context) this.holder.a, MoEInAppActivity.class));
            // The returned value is N6.v_2.a rather than message text.
            return N6.v_2.a;
         default:
            // Kind 1 requires holder.a to be an Object array; other kinds cast it as Activity and
            // Context instead.
            String states = Arrays.toString((Object[]) this.holder.a);
            b7.j_2.d(states, "toString(...)");
            return "InApp_9.4.0_ViewEngineUtils getFontColorStateList() : states: " + states;
      }
   }
}
