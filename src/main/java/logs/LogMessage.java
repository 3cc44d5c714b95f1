/*
 * Builds an in-app impression log line only when invoked, picking the text by kind; kind 0 names
 * the campaign whose shown state is being updated.
 */
package logs;

import kotlin.jvm.functions.Function0;
import support.ShowRequest;

/**
 * Log texts of recording an in-app impression, selected by kind.
 */
public final class LogMessage implements Function0 {
    public final ShowRequest owner;
    public final int kind;

    public LogMessage(ShowRequest owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // owner.campaignId is read at invoke time, so for kind 0 owner must be non-null;
                // other kinds never touch owner.
                return "InApp_9.4.0_InAppTask updateCampaignState() : Updating shown state for campaign: " + owner.campaignId;
            default:
                return "InApp_9.4.0_InAppTask updateCampaignState() : ";
        }
    }
}
