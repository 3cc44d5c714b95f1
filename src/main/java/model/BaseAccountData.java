// Base of the data handed to app callbacks: the account it belongs to.
package model;

import app.core.support.CampaignInfo;

public class BaseAccountData {
    public final CampaignInfo accountMeta;

    public BaseAccountData(CampaignInfo accountMeta) {
        this.accountMeta = accountMeta;
    }
}
