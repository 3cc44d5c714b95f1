/*
 * Yields on demand the log text saying a campaign cannot be shown because another nudge already
 * sits at the same position. invoke reads campaign and position, and every kind, 25 or any other,
 * falls to the same text.
 */
package inapp.core;

import app.inapp.data.ViewHandler;
import app.inapp.layout.LayoutConfig;
import app.models.CampaignData;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the view handler that name a nudge position; kind picks the text.
 */
public final class DelayedPushTask implements Function0 {
    public final ViewHandler owner;
    public final LayoutConfig position;
    public final CampaignData campaign;
    public final int kind;

    public DelayedPushTask(ViewHandler owner, LayoutConfig position, CampaignData campaign, int kind) {
        this.owner = owner;
        this.position = position;
        this.campaign = campaign;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 25:
            default:
                // position is joined through its toString; campaign must be non-null, since
                // campaignId is read from it and a null campaign throws NullPointerException.
                return "InApp_9.4.0_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: " + this.campaign.campaignId
                        + " , another nudge is already shown at position: " + this.position;
        }
    }
}
