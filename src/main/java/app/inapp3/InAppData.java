/*
 * Extends InAppBaseData with the Activity the campaign belongs to, copying campaignData and
 * accountMeta from an existing InAppBaseData.
 */
package app.inapp3;

import app.core.support.CampaignInfo;

import android.app.Activity;

public final class InAppData extends InAppBaseData {
    public final Activity activity;

    public InAppData(Activity activity, InAppBaseData inAppBaseData) {
        // accountMeta is cast back to CampaignInfo because the InAppBaseData constructor requires
        // that type.
        super(inAppBaseData.campaignData, (CampaignInfo) inAppBaseData.accountMeta);
        this.activity = activity;
    }

    public final String toString() {
        // Prints only the activity's class name, not the Activity object.
        return "InAppData(activity='" + this.activity.getClass().getName() + "', campaignData=" + this.campaignData + ",accountMeta=" + this.accountMeta + ")";
    }
}
