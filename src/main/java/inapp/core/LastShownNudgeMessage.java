/*
 * Supplies a log string for adding or removing the last shown nudge in the global cache, naming
 * the activity and the nudge. Mode 0 gives the removal text, and any other mode gives the addition
 * text.
 */
package inapp.core;

import campaign.CampaignMeta;

import kotlin.jvm.functions.Function0;

public final class LastShownNudgeMessage implements Function0 {
    public final String activityName;
    public final CampaignMeta nudge;

    public final int mode;

    public LastShownNudgeMessage(String activityName, CampaignMeta nudge, int type) {
        this.mode = type;
        this.activityName = activityName;
        this.nudge = nudge;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return "InApp_9.4.0_InAppGlobalCache removeLastShownNudge() : Removed Last Shown Nudge from cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
            // Any mode other than 0, including a mistyped one, logs the addition text.
            default:
                return "InApp_9.4.0_InAppGlobalCache addLastShownNudge() : Added Last Shown Nudge to cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
        }
    }
}
