package model;

import app.core.support.CampaignInfo;

/**
 * Base of the data handed to app callbacks: the account it belongs to.
 */
public class BaseAccountData {
    /**
     * Final, so the account of a callback's data never changes after construction.
     */
    public final CampaignInfo accountMeta;

    public BaseAccountData(CampaignInfo accountMeta) {
        this.accountMeta = accountMeta;
    }
}
