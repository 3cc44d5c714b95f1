/*
 * Builds log text lazily about auto-dismiss runnables for one campaign id. Type 0 marks a removal
 * during an activity's cache clear, and any other type marks a direct runnable removal. The id is
 * concatenated as it is, so a null id prints as "null".
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.data.ViewHandler;

public final class AutoDismissRunnableMessageSupplier implements Function0 {
    public final int type;
    public final String campaignId;
    public final ViewHandler viewHandler;

    public AutoDismissRunnableMessageSupplier(ViewHandler viewHandler, String str, int i) {
        this.type = i;
        this.viewHandler = viewHandler;
        this.campaignId = str;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.viewHandler.getClass();
                return "InApp_9.4.0_ViewHandler clearAutoDismissCacheForActivity() : removing auto dismiss runnable for Campaign-id: " + this.campaignId;
            default:
                this.viewHandler.getClass();
                return "InApp_9.4.0_ViewHandler removeAutoDismissRunnable() : Campaign-id:" + this.campaignId;
        }
    }
}
