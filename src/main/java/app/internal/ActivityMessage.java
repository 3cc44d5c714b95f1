/*
 * Wraps an activity and an integer selector as a no-argument callback. Selectors 0 to 4 return a
 * log string naming the activity's runtime class, built only when invoke runs. Any other selector
 * finishes the activity and returns Unit.
 */
package app.internal;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityMessage implements Function0 {
    public final int kind;
    public final Activity activity;

    public ActivityMessage(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 3 with an activity whose class is com.x.MainActivity returns the
        // destroy message ending in "com.x.MainActivity".
        switch (this.kind) {
            case 0:
                return "Core_CouponCodeHandler showDialogIfRequired() :  Activity " + this.activity.getClass().getName() + " is excluded from showing coupon dialog";
            case 1:
                return "InApp_9.4.0_InAppModuleManager unRegisterActivity() : ".concat(this.activity.getClass().getName());
            case 2:
                return "InApp_9.4.0_InAppModuleManager onResume() : ".concat(this.activity.getClass().getName());
            case 3:
                return "InApp_9.4.0_InAppModuleManager onDestroyActivity(): ".concat(this.activity.getClass().getName());
            case 4:
                return "InApp_9.4.0_InAppModuleManager onCreateActivity(): ".concat(this.activity.getClass().getName());
            default:
                // Any other kind finishes the activity instead of building a message.
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
