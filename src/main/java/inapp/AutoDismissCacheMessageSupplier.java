/*
 * Builds log text lazily for a view handler's auto-dismiss cache, picked by the type code given at
 * construction. Type 0 announces that every auto-dismiss runnable for the activity will be
 * cleared, and any other type reports how many cache entries the activity's class holds.
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.data.ViewHandler;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

public final class AutoDismissCacheMessageSupplier implements Function0 {
    public final int type;
    public final Activity activity;
    public final ViewHandler viewHandler;

    public AutoDismissCacheMessageSupplier(ViewHandler viewHandler, Activity activity, int i) {
        this.type = i;
        this.viewHandler = viewHandler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The getClass() result is discarded; its only effect is a NullPointerException
                // when viewHandler is null.
                this.viewHandler.getClass();
                return "InApp_9.4.0_ViewHandler clearAutoDismissCacheForActivity() : will clear all auto dismiss runnable for ".concat(this.activity.getClass().getName());
            default:
                StringBuilder sb = new StringBuilder("InApp_9.4.0_ViewHandler autoDismissInAppIfRequired() : auto dismiss cache size for ");
                this.viewHandler.getClass();
                StringBuilder sb2 = new StringBuilder();
                sb.append(this.activity.getClass().getName());
                sb2.append(" is ");
                String name = this.activity.getClass().getName();
                // The cache is keyed by the activity's fully qualified class name. With two stored
                // entries the text ends in " is 2", and a missing key gives " is null".
                Map map = (Map) this.viewHandler.autoDismissCache;
                Set set = (Set) map.get(name);
                sb2.append(set != null ? Integer.valueOf(set.size()) : null);
                sb.append(sb2.toString());
                return sb.toString();
        }
    }
}
