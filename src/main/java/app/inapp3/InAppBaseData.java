/*
 * Pairs a campaign's WidgetStyle with the account metadata kept by BaseAccountData, and prints
 * both in toString.
 */
package app.inapp3;

import app.core.support.CampaignInfo;

import app.inapp.data.WidgetStyle;

import kotlin.jvm.internal.Intrinsics;

import model.BaseAccountData;

public class InAppBaseData extends BaseAccountData {
    public final WidgetStyle campaignData;

    public InAppBaseData(WidgetStyle campaignData, CampaignInfo accountMeta) {
        super(accountMeta);
        // This check runs after super(accountMeta), so a null campaignData is rejected only after
        // the base class is built.
        Intrinsics.checkNotNullParameter(campaignData, "campaignData");
        this.campaignData = campaignData;
    }

    public String toString() {
        return "InAppBaseData(campaignData='" + this.campaignData + "', accountMeta=" + this.accountMeta + ")";
    }
}
