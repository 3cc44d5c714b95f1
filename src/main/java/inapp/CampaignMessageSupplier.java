/*
 * Builds the chosen-campaign log line lazily, with kind selecting the show method named in it;
 * DaoCampaignLogMessage reuses it by extending this class.
 */
package inapp;

import app.inapp.data.InAppDao;
import campaign.Campaign;
import kotlin.jvm.functions.Function0;

/**
 * Log text of the campaign an in-app show job chose.
 */
public class CampaignMessageSupplier implements Function0<String> {
    public final InAppDao dao;
    public final Campaign campaign;
    public final int kind;

    public CampaignMessageSupplier(InAppDao dao, Campaign campaign, int kind) {
        this.dao = dao;
        this.campaign = campaign;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kind 0 names the general show and 4 the self-handled show; any other kind, such as 2,
        // names the triggered show.
        String method = kind == 0 ? "showGeneralInApp()" : kind == 4 ? "showSelfHandledInApp()" : "showTriggeredInApp()";
        return "InApp_ShowInAppTask " + method + " : Suitable campaign: " + campaign;
    }
}
