package campaign;

import app.models.CampaignData;
import app.models.InAppContainer;
import app.models.InAppPayload;
import app.models.enums.InAppType;
import kotlin.jvm.internal.Intrinsics;
import render.RenderMode;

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
    /**
     * How the campaign is drawn; the view removal plays the container's animation only for NATIVE.
     */
    public RenderMode renderMode;
    /**
     * The primary container of a native campaign, null for HTML or when not known.
     */
    public InAppContainer container;

    public CampaignMeta(String instanceId, String campaignId, String campaignName, String displayType, String templateType) {
        // instanceId and campaignId fail at once when null. The name and the two types may be
        // null.
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        this.instanceId = instanceId;
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.displayType = displayType;
        this.templateType = templateType;
    }

    /**
     * The meta of a shown payload, with its render mode and (native only) primary container.
     */
    public CampaignMeta(String instanceId, CampaignData payload) {
        // renderMode and container stay null when the five-argument constructor is used alone.
        this(instanceId, payload.campaignId, payload.campaignName, payload.displayType, payload.templateType);
        // Any InAppPayload counts as NATIVE whatever its inAppType. Everything else is NATIVE only
        // when inAppType says so, otherwise HTML.
        this.renderMode = payload.inAppType == InAppType.NATIVE || payload instanceof InAppPayload ? RenderMode.NATIVE : RenderMode.HTML;
        // Only an InAppPayload carries a container. Other payloads leave it null even when native.
        this.container = payload instanceof InAppPayload ? ((InAppPayload) payload).primaryContainer : null;
    }

    @Override
    public final String toString() {
        return "CampaignMeta(instanceId=" + this.instanceId + ", campaignId=" + this.campaignId + ", campaignName=" + this.campaignName + ", displayType=" + this.displayType + ", templateType=" + this.templateType + ')';
    }
}
