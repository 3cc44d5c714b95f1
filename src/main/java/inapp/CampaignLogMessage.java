package inapp;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the triggered in-app handler when the app comes to the foreground, chosen by kind.
 */
public final class CampaignLogMessage implements Function0 {
    public final TriggeredInAppHandler handler;
    public final int kind;

    public CampaignLogMessage(TriggeredInAppHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only 8 and 9 have their own texts; any other kind gives the bare class prefix.
        switch (kind) {
            case 8:
                return "InApp_9.4.0_TriggeredInAppHandler onAppForeground() : ";
            case 9:
                return "InApp_9.4.0_TriggeredInAppHandler onAppForeground() : handler not ready, flushing pending events";
            default:
                return "InApp_9.4.0_TriggeredInAppHandler : ";
        }
    }
}
