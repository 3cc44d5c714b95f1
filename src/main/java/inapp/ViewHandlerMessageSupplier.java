/*
 * Builds log text lazily about a campaign dismissed by the view handler, picked by type code. Type
 * 0 marks an auto dismiss, and type 1 marks a dismiss request that prints the whole campaign meta
 * through string concatenation. Any other type marks removal from the view hierarchy.
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.data.ViewHandler;
import campaign.CampaignMeta;
import util.HashCombiner;

public final class ViewHandlerMessageSupplier implements Function0 {
    public final int type;
    public final CampaignMeta inAppMessage;
    public final ViewHandler viewHandler;

    public ViewHandlerMessageSupplier(ViewHandler viewHandler, CampaignMeta campaignMeta, int i) {
        this.type = i;
        this.viewHandler = viewHandler;
        this.inAppMessage = campaignMeta;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Discards the getClass() result, so a null viewHandler fails here with
                // NullPointerException.
                this.viewHandler.getClass();
                return "InApp_9.4.0_ViewHandler onAutoDismiss() : campaignId: " + this.inAppMessage.campaignId;
            case 1:
                this.viewHandler.getClass();
                return "InApp_9.4.0_ViewHandler dismissInApp() : " + this.inAppMessage;
            default:
                StringBuilder sb = new StringBuilder("InApp_9.4.0_ViewHandler dismissInApp() : ");
                this.viewHandler.getClass();
                return HashCombiner.combine(sb, this.inAppMessage.campaignId, " removed from hierarchy");
        }
    }
}
