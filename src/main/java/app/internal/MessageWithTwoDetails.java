/*
 * Builds deferred log messages that embed two strings in order: the first after the leading label
 * and the second after the middle label. The selector picks one of four templates, and the second
 * constructor fixes it to the last one.
 */
package app.internal;

import app.workspace.WorkspaceConfig;
import kotlin.jvm.functions.Function0;

public final class MessageWithTwoDetails implements Function0 {
    public final int kind;
    public final String field1;
    public final String field2;

    public MessageWithTwoDetails(String str, String str2, int i) {
        this.kind = i;
        this.field1 = str;
        this.field2 = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 2 with "c1" and "t1" returns the notification-tag message ending in
        // "Campaign Id: c1, Notification Tag : t1". Kinds other than 0 to 2 fall to the usage-info
        // template.
        switch (this.kind) {
            case 0:
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): Workspace id mismatch, configured: " + this.field1 + ", provided: " + this.field2;
            case 1:
                return "InApp_9.4.0_TestInAppEventHelper trackDeliveryFunnelEvent(): Track Delivery Funnel Event for CampaignId:" + this.field1 + " ,Reason: " + this.field2;
            case 2:
                return "PushBase_9.2.2_Utils getNotificationTagFromCampaignId() : Campaign Id: " + this.field1 + ", Notification Tag : " + this.field2;
            default:
                return "Core_FeaturesUsageTracker addUsageInfo(): Adding key " + this.field1 + " with value " + this.field2;
        }
    }

    // The config argument is not used; this constructor always selects the usage-info message.
    public MessageWithTwoDetails(WorkspaceConfig workspaceConfig, String str, String str2) {
        this.kind = 3;
        this.field1 = str;
        this.field2 = str2;
    }
}
