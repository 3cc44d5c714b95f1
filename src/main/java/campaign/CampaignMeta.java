package campaign;

import kotlin.jvm.internal.Intrinsics;

/**
 * The identity of an in-app campaign being shown or processed: the owning instance, the campaign
 * id and name, its display type (e.g. "NON_INTRUSIVE" for nudges) and template type.
 */
public final class CampaignMeta {
    public final String instanceId;
    public final String campaignId;
    public final String campaignName;
    public final String displayType;
    public final String templateType;

    public CampaignMeta(String instanceId, String campaignId, String campaignName, String displayType, String templateType) {
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        this.instanceId = instanceId;
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.displayType = displayType;
        this.templateType = templateType;
    }

    @Override
    public final String toString() {
        return "CampaignMeta(instanceId=" + this.instanceId + ", campaignId=" + this.campaignId + ", campaignName=" + this.campaignName + ", displayType=" + this.displayType + ", templateType=" + this.templateType + ')';
    }
}
