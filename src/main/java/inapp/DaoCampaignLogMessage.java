package inapp;

import app.inapp.data.InAppDao;
import campaign.Campaign;

/**
 * The chosen-campaign log text (CampaignMessageSupplier) under the name the triggered in-app task uses.
 */
public final class DaoCampaignLogMessage extends CampaignMessageSupplier {
    /**
     * This class adds nothing; the text comes wholly from CampaignMessageSupplier.
     */
    public DaoCampaignLogMessage(InAppDao dao, Campaign campaign, int kind) {
        super(dao, campaign, kind);
    }
}
