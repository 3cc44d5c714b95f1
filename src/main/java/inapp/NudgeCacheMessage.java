/*
 * Builds one of four nudge-cache log texts from a layout position and a detail string, chosen by
 * kind, when invoke is called. The detail is printed as an activity name for kinds 0 and 1 and as
 * a campaign id otherwise. A null position or detail is printed as "null".
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.layout.LayoutConfig;

public final class NudgeCacheMessage implements Function0 {
    public final int kind;
    public final LayoutConfig position;
    public final String detail;

    public NudgeCacheMessage(LayoutConfig position, String detail, int kind) {
        this.kind = kind;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // Kinds 0 and 1 differ only in the method name shown in the text.
                return "InApp_9.4.0_InAppModuleManager updateVisibleNudgePosition(): position: " + this.position + " activity: " + this.detail;
            }
            case 1: {
                return "InApp_9.4.0_InAppModuleManager addProcessingNudgePosition(): position: " + this.position + " activity: " + this.detail;
            }
            case 2: {
                return "InApp_9.4.0_Utils removeProcessingAndVisibleNudgeFromCache() : position: " + this.position + " campaignId: " + this.detail;
            }
            default: {
                // Reached for kind 3 and any other value outside 0 to 2.
                return "InApp_9.4.0_Utils removeProcessingNudgeFromCache() : position: " + this.position + " campaignId: " + this.detail;
            }
        }
    }
}
